/*
 * Detail form of an income statement row, adding no fields of its own.
 */
package com.ixtemex.android.common.entity;

public class IncomeStatementDetailEntity extends IncomeStatementEntity{
    private static final long serialVersionUID = -4590983838191386933L;
}
