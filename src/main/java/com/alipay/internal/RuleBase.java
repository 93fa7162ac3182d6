/*
 * Holds a rule's optional target class, its own copy of the name patterns, and expression and
 * qualifier lists that start empty.
 */
package com.alipay.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rule: the class it is for, if any, its name patterns, expressions and qualifiers.
 */
public class RuleBase {
    private final Class<?> targetClass;
    private final List<String> patterns;
    private final List<String> expressions = new ArrayList<String>();
    private final List<String> qualifiers = new ArrayList<String>();

    public RuleBase() {
        // Without the cast, a bare null would pick the String... constructor as a null array and
        // Arrays.asList would throw. The cast selects the Class constructor with no patterns.
        this((Class<?>) null);
    }

    public RuleBase(String... patterns) {
        this(null, patterns);
    }

    public RuleBase(Class<?> targetClass, String... patterns) {
        this.targetClass = targetClass;
        // The patterns are copied, so later writes to the caller's array do not reach this list,
        // and the list can grow.
        this.patterns = new ArrayList<String>(Arrays.asList(patterns));
    }

    /**
     * The getters return the live list, so adding to a result changes the rule itself.
     */
    public List<String> getExpressions() {
        return expressions;
    }

    public List<String> getQualifiers() {
        return qualifiers;
    }
}
