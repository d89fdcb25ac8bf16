// Stand-in for LiteSuits' LiteOrm: a small reflection ORM over android.database.sqlite. A model class
// maps to the table named by @Table (else its simple name), each non-static, non-transient field of a
// stored type to a column of the same name, @PrimaryKey to the key (AUTO_INCREMENT or BY_MYSELF),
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
        int count = 0;
        if (collection == null || collection.isEmpty()) {
            return count;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                count += delete(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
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
        int count = 0;
        if (collection == null || collection.isEmpty()) {
            return count;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                count += update(entity);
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
                            || Column.kind(f.getType()) == null) {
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
                // Without @PrimaryKey, a field called id or _id is the key, filled by the caller.
                for (Column column : columns) {
                    if (column.name.equals("id") || column.name.equals("_id")) {
                        key = column;
                        break;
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
                sql.append(quote(column.name)).append(' ').append(column.sqlType());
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
            Object value = key.get(entity);
            if (value instanceof Boolean) {
                return ((Boolean) value) ? "1" : "0";
            }
            return String.valueOf(value);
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
        private static final int INTEGER = 1, REAL = 2, TEXT = 3, BLOB = 4;

        final Field field;
        final String name;
        final int kind;
        final AssignType assign;
        final boolean notNull;
        final boolean unique;

        Column(Field field) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind(field.getType());
            PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
            this.assign = pk != null ? pk.value() : AssignType.BY_MYSELF;
            this.notNull = field.getAnnotation(NotNull.class) != null;
            this.unique = field.getAnnotation(Unique.class) != null;
        }

        /** The SQLite storage class of a field type, or null when the type is not stored. */
        static Integer kind(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class) {
                return INTEGER;
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return REAL;
            }
            if (t == String.class || t == char.class || t == Character.class) {
                return TEXT;
            }
            if (t == byte[].class) {
                return BLOB;
            }
            return null;
        }

        String sqlType() {
            switch (kind) {
                case INTEGER:
                    return "INTEGER";
                case REAL:
                    return "REAL";
                case BLOB:
                    return "BLOB";
                default:
                    return "TEXT";
            }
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
                if (t == int.class || t == Integer.class) {
                    field.set(entity, (int) id);
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, id);
                } else if (t == short.class || t == Short.class) {
                    field.set(entity, (short) id);
                } else if (t == String.class) {
                    field.set(entity, String.valueOf(id));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void put(Object entity, ContentValues values) {
            Object v = get(entity);
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                values.put(name, ((Number) v).intValue());
            } else if (v instanceof Long) {
                values.put(name, (Long) v);
            } else if (v instanceof Float) {
                values.put(name, (Float) v);
            } else if (v instanceof Double) {
                values.put(name, (Double) v);
            } else if (v instanceof byte[]) {
                values.put(name, (byte[]) v);
            } else {
                values.put(name, String.valueOf(v));
            }
        }

        void read(Cursor cursor, int index, Object entity) {
            Class<?> t = field.getType();
            try {
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(entity, null);
                    }
                    return;
                }
                if (t == int.class || t == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(entity, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (t == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) {
                        field.set(entity, s.charAt(0));
                    }
                } else if (t == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
