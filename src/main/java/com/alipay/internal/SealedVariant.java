/*
 * Final subclass of BaseVariant whose private constructor blocks instantiation from outside.
 */
package com.alipay.internal;

public final class SealedVariant
    extends BaseVariant
{

    private SealedVariant()
    {
    }
}
