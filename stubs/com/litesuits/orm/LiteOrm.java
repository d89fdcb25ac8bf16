// Stand-in for LiteSuits' LiteOrm: a small reflection ORM over android.database.sqlite. A model class
// maps to the table named by @Table (else its simple name), each non-static, non-transient int or String
// field to a column of the same name, @PrimaryKey to the key (AUTO_INCREMENT or BY_MYSELF),
// @NotNull / @Unique to column constraints. Tables are created on first use. Every value goes into SQL
// as a bound parameter. The cascade instance has no relation mappings to follow here.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** When true, every SQL statement is written to the log. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Insert, or replace the row with the same key (or the same unique value). Returns the row id, -1 on failure. */
    public long save(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Plain insert: a clash with an existing key or unique value fails and returns -1. */
    public long insert(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    public <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<>(clazz));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = table(builder.getQueryClass());
        SQLiteDatabase db = prepare(table);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
        appendWhere(sql, builder);
        if (builder.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(builder.getOrderBy());
        }
        if (builder.getLimit() != null) {
            sql.append(" LIMIT ").append(builder.getLimit());
        }
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql.toString(), builder.getWhereArgs())) {
            while (cursor.moveToNext()) {
                list.add(builder.getQueryClass().cast(table.read(cursor)));
            }
        }
        return list;
    }

    public long queryCount(Class<?> clazz) {
        return queryCount(new QueryBuilder<>(clazz));
    }

    public long queryCount(QueryBuilder<?> builder) {
        EntityTable table = table(builder.getQueryClass());
        SQLiteDatabase db = prepare(table);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(quote(table.name));
        appendWhere(sql, builder);
        log(sql);
        return DatabaseUtils.longForQuery(db, sql.toString(), builder.getWhereArgs());
    }

    /** Deletes the object's row, found by its key. Returns the number of rows removed. */
    public int delete(Object entity) {
        EntityTable table = table(entity.getClass());
        SQLiteDatabase db = prepare(table);
        log("DELETE FROM " + table.name + " WHERE " + table.key.name + "=?");
        return db.delete(quote(table.name), quote(table.key.name) + "=?",
                new String[]{table.keyArg(entity)});
    }

    /** Deletes every row of the class's table. */
    public int delete(Class<?> clazz) {
        EntityTable table = table(clazz);
        SQLiteDatabase db = prepare(table);
        log("DELETE FROM " + table.name);
        return db.delete(quote(table.name), "1", null);
    }

    public int delete(Collection<?> collection) {
        return inTransaction(collection, this::delete);
    }

    /** Writes every column of the object to its row, found by its key. Returns the number of rows changed. */
    public int update(Object entity) {
        if (entity instanceof Class) {
            // A class is no row: there is nothing to write back.
            return -1;
        }
        EntityTable table = table(entity.getClass());
        SQLiteDatabase db = prepare(table);
        ContentValues values = table.values(entity, true);
        log("UPDATE " + table.name + " SET " + values.keySet() + " WHERE " + table.key.name + "=?");
        return db.update(quote(table.name), values, quote(table.key.name) + "=?",
                new String[]{table.keyArg(entity)});
    }

    public int update(Collection<?> collection) {
        return inTransaction(collection, this::update);
    }

    /** Applies action to each object in one transaction. Returns the sum of the rows it reports. */
    private int inTransaction(Collection<?> collection, ToIntFunction<Object> action) {
        int count = 0;
        if (collection == null || collection.isEmpty()) {
            return count;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                count += action.applyAsInt(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    private long write(Object entity, int conflict) {
        EntityTable table = table(entity.getClass());
        SQLiteDatabase db = prepare(table);
        boolean generate = table.key.assign == AssignType.AUTO_INCREMENT && table.key.isUnset(entity);
        ContentValues values = table.values(entity, !generate);
        log((conflict == SQLiteDatabase.CONFLICT_REPLACE ? "REPLACE INTO " : "INSERT INTO ")
                + table.name + " " + values.keySet());
        long rowId;
        if (conflict == SQLiteDatabase.CONFLICT_NONE) {
            // insert() reports a constraint failure as -1 instead of throwing.
            rowId = db.insert(quote(table.name), null, values);
        } else {
            rowId = db.insertWithOnConflict(quote(table.name), null, values, conflict);
        }
        if (rowId != -1 && generate) {
            table.key.setId(entity, rowId);
        }
        return rowId;
    }

    private void appendWhere(StringBuilder sql, QueryBuilder<?> builder) {
        String where = builder.getWhere();
        if (where != null && !where.isEmpty()) {
            sql.append(" WHERE ").append(where);
        }
    }

    private synchronized EntityTable table(Class<?> clazz) {
        EntityTable table = tables.get(clazz);
        if (table == null) {
            table = new EntityTable(clazz);
            tables.put(clazz, table);
        }
        return table;
    }

    /** Opens the database and creates the table the first time it is used. */
    private SQLiteDatabase prepare(EntityTable table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        synchronized (createdTables) {
            if (!createdTables.contains(table.name)) {
                // CREATE TABLE IF NOT EXISTS leaves a table that already exists untouched, so a
                // field added to the model later gets no column in this stub, whereas LiteOrm adds
                // missing columns to an existing table.
                String ddl = table.createSql();
                log(ddl);
                db.execSQL(ddl);
                createdTables.add(table.name);
            }
        }
        return db;
    }

    private void log(Object sql) {
        if (debugged) {
            Log.d(TAG, String.valueOf(sql));
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** The mapping of one model class to its table. */
    private static final class EntityTable {
        final Class<?> clazz;
        final String name;
        final List<Column> columns = new ArrayList<>();
        Column key;

        EntityTable(Class<?> clazz) {
            this.clazz = clazz;
            Table t = clazz.getAnnotation(Table.class);
            this.name = t != null ? t.value() : clazz.getSimpleName();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || Column.sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    Column column = new Column(f);
                    columns.add(column);
                    if (f.getAnnotation(PrimaryKey.class) != null) {
                        key = column;
                    }
                }
            }
            if (key == null) {
                throw new IllegalArgumentException("No primary key in " + clazz.getName());
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(column.name)).append(' ').append(column.type);
                if (column == key) {
                    sql.append(" PRIMARY KEY");
                    if (column.assign == AssignType.AUTO_INCREMENT) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
                if (column.notNull) {
                    sql.append(" NOT NULL");
                }
                if (column.unique) {
                    sql.append(" UNIQUE");
                }
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity, boolean withKey) {
            ContentValues values = new ContentValues();
            for (Column column : columns) {
                if (column == key && !withKey) {
                    continue;
                }
                column.put(entity, values);
            }
            return values;
        }

        String keyArg(Object entity) {
            return String.valueOf(key.get(entity));
        }

        Object read(Cursor cursor) {
            Object entity;
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e);
            }
            for (Column column : columns) {
                int index = cursor.getColumnIndex(column.name);
                if (index >= 0) {
                    column.read(cursor, index, entity);
                }
            }
            return entity;
        }
    }

    /** One field and its column. */
    private static final class Column {
        final Field field;
        final String name;
        final String type;
        final AssignType assign;
        final boolean notNull;
        final boolean unique;

        Column(Field field) {
            this.field = field;
            this.name = field.getName();
            this.type = sqlType(field.getType());
            PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
            this.assign = pk != null ? pk.value() : AssignType.BY_MYSELF;
            this.notNull = field.getAnnotation(NotNull.class) != null;
            this.unique = field.getAnnotation(Unique.class) != null;
        }

        /** The SQLite type of an int or String field, or null when the type is not stored. */
        static String sqlType(Class<?> t) {
            // Only int and String fields get a column in this stub, so a field of any other type
            // is skipped without error and is never saved or read back; LiteOrm also maps the
            // other primitives, their wrappers and further types.
            return t == int.class ? "INTEGER" : t == String.class ? "TEXT" : null;
        }

        Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** An AUTO_INCREMENT key with no value yet (null or 0). */
        boolean isUnset(Object entity) {
            Object v = get(entity);
            return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
        }

        void setId(Object entity, long id) {
            Class<?> t = field.getType();
            try {
                if (t == int.class) {
                    field.set(entity, (int) id);
                } else {
                    field.set(entity, String.valueOf(id));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void put(Object entity, ContentValues values) {
            Object v = get(entity);
            if (v instanceof Integer) {
                values.put(name, (Integer) v);
            } else {
                values.put(name, (String) v);
            }
        }

        void read(Cursor cursor, int index, Object entity) {
            Class<?> t = field.getType();
            try {
                if (t == int.class) {
                    field.set(entity, cursor.getInt(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
