// Stand-in for LiteOrm's QueryBuilder: builds one SELECT for a model class, with a WHERE clause whose
// values stay bound parameters, an ORDER BY and a LIMIT.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> clazz;
    private String where;
    private final List<Object> whereArgs = new ArrayList<>();
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    /** Sets the WHERE clause ("uid=?") and its values, replacing any earlier one. */
    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        whereArgs.clear();
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    /** Adds a condition joined with AND to the WHERE clause. */
    public QueryBuilder<T> whereAnd(String where, Object... args) {
        if (this.where == null || this.where.isEmpty()) {
            return where(where, args);
        }
        this.where = "(" + this.where + ") AND (" + where + ")";
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    /** LIMIT start,length: skip start rows and return at most length. */
    public QueryBuilder<T> limit(int start, int length) {
        this.limit = start + "," + length;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        String term = column + " DESC";
        orderBy = orderBy == null ? term : orderBy + ", " + term;
        return this;
    }

    /** The WHERE clause without the keyword, or null. */
    public String getWhere() {
        return where;
    }

    /** The WHERE values as SQLite binds them; booleans become 1/0 as they are stored. */
    public String[] getWhereArgs() {
        String[] out = new String[whereArgs.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = whereArgs.get(i);
            if (v instanceof Boolean) {
                out[i] = ((Boolean) v) ? "1" : "0";
            } else {
                out[i] = v == null ? null : String.valueOf(v);
            }
        }
        return out;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }
}
