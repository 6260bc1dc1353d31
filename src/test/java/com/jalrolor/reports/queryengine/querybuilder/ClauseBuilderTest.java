/*
 * Runs the select, order by, stored procedure and option clause builders on a query description
 * made of records, and checks the clause text each writes into the shared Query. Database fields
 * and tables pass through the quoting name builder, while expression fields are copied as text. A
 * failing build is expected to leave an earlier clause unchanged.
 */
package com.jalrolor.reports.queryengine.querybuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrolor.reports.common.collection.ICollectionBase;
import com.jalrolor.reports.queryengine.*;
import com.jalrolor.reports.queryengine.querybuilder.namebuilder.INameBuilder;
import com.jalrolor.reports.queryengine.querybuilder.optionclausebuilder.OptionClauseBuilder;
import com.jalrolor.reports.queryengine.querybuilder.orderbyclausebuilder.OrderByClauseBuilder;
import com.jalrolor.reports.queryengine.querybuilder.selectclausebuilder.SelectClauseBuilder;
import com.jalrolor.reports.queryengine.querybuilder.storedprocedureclausebuilder.StoredProcedureClauseBuilder;
import com.jalrolor.reports.queryengine.querybuilder.valuebuilder.*;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

class ClauseBuilderTest {

    /**
     * Db is both a field and a table, so one record type supplies field names and the procedure
     * name through the cast in names.
     */
    record Db(String name) implements IDatabaseField, ITable {}

    /**
     * The component names match the interface getters, so the record accessors implement these
     * interfaces.
     */
    record Expr(String getExpressionText) implements IExpressionField {}

    record Sort(IField getField, boolean isAscending) implements ISortField {}

    record Info(List<IField> getSelectedFields, List<ISortField> getSortFields) implements IQueryInfo {}

    /** Writes names in double quotes, appending as the clause builders expect. */
    static final INameBuilder names = new INameBuilder() {
        public void appendFieldName(IField field, ExtendableOptions o, StringBuilder result) {
            // The cast means that only Db fields and tables can reach this builder.
            result.append('"').append(((Db) field).name()).append('"');
        }

        public void appendTableName(ITable table, ExtendableOptions o, StringBuilder result) {
            result.append('"').append(((Db) table).name()).append('"');
        }
    };

    static final IValueBuilder values = new DB2ValueBuilder(DateTimeEscSeqType.UNKNOWN, UnicodeConversionOptionType.UNKNOWN, true);

    @Test
    void selectOrderByCallAndOptionClauses() throws QueryEngineException {
        Info info = new Info(List.of(new Db("Customer Name"), new Expr("Sales * 2"), new Db("City")),
            List.of(new Sort(new Db("City"), true), new Sort(new Expr("UPPER(Name)"), false)));
        QueryOptions distinct = new QueryOptions();
        distinct.selectDistinct = true;
        Query query = new Query();
        // selectDistinct adds the DISTINCT prefix, and items are joined with a comma and a space.
        new SelectClauseBuilder(names, values).buildSelectClause(info, distinct, null, query);
        assertEquals("DISTINCT \"Customer Name\", Sales * 2, \"City\"", query.getSelectClause());
        new OrderByClauseBuilder(names, values).buildOrderByClause(info, null, query);
        // An ascending sort gets no suffix, while a descending one gets DESC.
        assertEquals("\"City\", UPPER(Name) DESC", query.getOrderByClause());

        // The collection reports two elements and yields two, so the call gets one placeholder per
        // parameter.
        ICollectionBase<Object> params = new ICollectionBase<Object>() {
            public int size() {
                return 2;
            }

            public Iterator<Object> iterator() {
                return List.<Object>of(1, 2).iterator();
            }
        };
        new StoredProcedureClauseBuilder(names, values).buildStoredProcedureClause(new Db("sp_Sales"), params, null, query);
        assertEquals("{CALL \"sp_Sales\"(?, ?)}", query.getStoredProcedureClause());
        // Without a name builder the build fails with this message.
        QueryEngineException e = assertThrows(QueryEngineException.class,
            () -> new StoredProcedureClauseBuilder(null, values).buildStoredProcedureClause(new Db("x"), params, null, query));
        assertEquals("The query target is unknown.", e.getMessage());
        // The failed build leaves the earlier procedure clause in place.
        assertEquals("{CALL \"sp_Sales\"(?, ?)}", query.getStoredProcedureClause());

        new OptionClauseBuilder().buildOptionClause(info, distinct, null, query);
        // A field that is neither a database field nor an expression field is rejected.
        assertThrows(IllegalArgumentException.class, () -> new SelectClauseBuilder(names, values)
            .buildSelectClause(new Info(List.of(new IField() {}), List.of()), new QueryOptions(), null, query));
    }
}
