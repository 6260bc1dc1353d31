/*
 * Mutable holder of the select, order-by and stored-procedure clause texts, filled in by clause
 * builders and read back afterwards.
 */
package com.jalrolor.reports.queryengine.querybuilder;

/**
 * The clauses of a query as the clause builders write them, without their keywords. Each is
 * empty until its builder sets it.
 */
public class Query {

    /**
     * Starting at the empty string means an unset clause reads as empty, never null, unless a
     * setter stores null.
     */
    private String selectClause = "";
    private String orderByClause = "";
    private String storedProcedureClause = "";

    public String getSelectClause() {
        return selectClause;
    }

    public void setSelectClause(String selectClause) {
        this.selectClause = selectClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getStoredProcedureClause() {
        return storedProcedureClause;
    }

    public void setStoredProcedureClause(String storedProcedureClause) {
        this.storedProcedureClause = storedProcedureClause;
    }
}
