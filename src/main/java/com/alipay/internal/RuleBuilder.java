/*
 * Collects Rule objects in a list as they are created. Each add method builds a Rule from the
 * given class and name patterns, appends it and returns it so expressions and qualifiers can be
 * chained onto it. Rule is an inner class, so every instance belongs to the builder that made it.
 * getRules returns the live list, and setRules replaces it outright.
 */
package com.alipay.internal;

import java.util.ArrayList;
import java.util.List;

public class RuleBuilder {
    private List<Rule> rules=new ArrayList<Rule>();

    public Rule addRule() {
        Rule rule=new Rule();
        rules.add(rule);
        return rule;
    }

    public Rule addRuleForClass(Class<?> clazz,String... patterns) {
        Rule rule=new Rule(clazz,patterns);
        rules.add(rule);
        return rule;
    }

    public Rule addRuleForNames(String... patterns) {
        Rule rule=new Rule(patterns);
        rules.add(rule);
        return rule;
    }
    //region getter&&setter
    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules=rules;
    }
    public Rule[] toArray(){
        // The zero-length array lets toArray allocate one of the right size; later changes to the
        // list do not alter the returned array.
        return this.rules.toArray(new Rule[0]);
    }
    //endregion

    public class Rule extends RuleBase{

        public Rule(){
            super();
        }
        public Rule(String... patterns){
            super(patterns);
        }
        public Rule(Class<?> clazz,String... patterns){
            super(clazz,patterns);
        }

        /**
         * Appends each string in order to the list RuleBase exposes and returns this for chaining.
         */
        public Rule addExpressions(String... exprs) {
            for(int i=0;i<exprs.length;i++){
                super.getExpressions().add(exprs[i]);
            }
            return this;
        }
        public Rule addQualifiers(String... quals) {
            for(int i=0;i<quals.length;i++){
                super.getQualifiers().add(quals[i]);
            }
            return this;
        }
    }
}
