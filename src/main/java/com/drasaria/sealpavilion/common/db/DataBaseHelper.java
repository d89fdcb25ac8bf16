/*
 * Wraps one cascade LiteOrm instance on the "dmxseal.db" database behind a lazily created
 * singleton, exposing save, query, count, update and delete helpers for entity classes. The ORM is
 * opened in the private constructor, so getInstance must run before any method touches liteOrm.
 * The paged queries look up the stored DmxAccount through fecth and keep only rows whose uid
 * column holds its id, returning null when no account row exists. Page numbers map to offsets at a
 * fixed 20 rows per page.
 */
package com.drasaria.sealpavilion.common.db;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;

import java.util.List;

public class DataBaseHelper {
    private static DataBaseHelper instance;
    /**
     * Static, but assigned only in the private constructor, so it is set once the singleton
     * exists.
     */
    private static LiteOrm liteOrm;

    /**
     * Synchronized so that concurrent first calls cannot open two ORM instances.
     */
    public static synchronized DataBaseHelper getInstance() {
        if (instance == null) {
            instance = new DataBaseHelper();
        }
        return instance;
    }

    private DataBaseHelper() {
        liteOrm = LiteOrm.newCascadeInstance(App.getInstance(), "dmxseal.db");
        liteOrm.setDebugged(false);
    }


    /**
     * Any positive value returned by LiteOrm counts as success; zero or a negative value yields
     * false.
     */
    public <T> boolean save(T t) {
        long result = liteOrm.save(t);
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    public <T> boolean insert(T t) {
        long result = liteOrm.insert(t);
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询全部
     */
    public <T> List<T> query(Class<T> clazz) {
        return liteOrm.query(clazz);
    }

    /**
     * QueryBuilder 分页 + 倒序查询
     *
     * @param page       页码，从1开始
     * @param orderField 倒序字段，为null时不排序
     */
    public <T> List<T> queryLimit(Class<T> clazz, int page, String orderField) {
        int pageSize = 20;
        // Row offset for a 1-based page: page 1 gives 0, and page 3 gives (3-1)*20 = 40, so rows
        // 40 to 59 come back.
        int limit = (page - 1) * pageSize;
        QueryBuilder<T> builder = new QueryBuilder<>(clazz);
        //过滤当前用户的数据
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        // Null, not an empty list, signals that no account is stored, so callers must check for
        // it.
        if (account == null) {
            return null;
        }
        builder.where("uid=?", account.getId());
        builder.limit(limit, pageSize);
        if (orderField != null) {
            //倒序查询
            builder.appendOrderDescBy(orderField);
        }
        return liteOrm.query(builder);
    }

    /**
     * 本地收藏 QueryBuilder 分页+分组+倒叙
     *
     * @param page     页码，从1开始
     * @param category 分组查询typeId
     */
    public List<LocalSeal> queryLocalSealLimit(int page, int category) {
        int pageSize = 20;
        int limit = (page - 1) * pageSize;
        QueryBuilder<LocalSeal> builder = new QueryBuilder<>(LocalSeal.class);
        //过滤当前用户的数据
        DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (account == null) {
            return null;
        }
        builder.where("uid=?", account.getId()).whereAnd("typeId=?", category);
        builder.limit(limit, pageSize);
        builder.appendOrderDescBy("id");
        return liteOrm.query(builder);
    }


    /**
     * 获取数据库总条数
     */
    public <T> long count(Class<T> clazz) {
        return liteOrm.queryCount(clazz);
    }


    /**
     * 查询数量
     */
    public <T> long count(Class<T> clazz, int uid) {
        return liteOrm.queryCount(new QueryBuilder<T>(clazz)
                .where("uid=?", uid));
    }

    /**
     * 查询第一条数据
     */
    public <T> T fecth(Class<T> clazz) {
        // Reads the whole table and keeps the first row, so for DmxAccount the first stored
        // account is treated as the current user.
        List<T> list = query(clazz);
        return (list == null || list.size() == 0) ? null : list.get(0);
    }

    /**
     * 按条件查询
     */
    public <T> List<T> query(Class<T> clazz, String where,
                             Object... selectionArgs) {
        QueryBuilder<T> qb = new QueryBuilder<T>(clazz);
        qb.where(where, selectionArgs);
        return liteOrm.query(qb);
    }

    /**
     * 按范围查询
     */
    public <T> List<T> queryByWhereLength(Class<T> mClass, String fieldName, Object[] value, int start, int length) {
        // fieldName is concatenated into the SQL text while value fills the placeholder; start is
        // a row offset and length is the row count.
        return liteOrm.query(new QueryBuilder<T>(mClass)
                .where(fieldName + "=?", value)
                .limit(start, length));
    }

    /**
     * 删除某个对象
     */
    public <T> void delete(T t) {
        liteOrm.delete(t);
    }

    /**
     * 删除某张表
     */
    public <T> void delete(Class<T> clazz) {
        liteOrm.delete(clazz);
    }

    /**
     * 写回表
     */
    public <T> void update(Class<T> clazz) {
        // Re-reads every row of the table and writes that same list back through update.
        liteOrm.update(liteOrm.query(clazz));
    }


    /**
     * 删除集合
     */
    public <T> void deleteList(List<T> list) {
        liteOrm.delete(list);
    }

    /**
     * 更新集合
     */
    public <T> void updateList(List<T> list) {
        liteOrm.update(list);
    }


    /**
     * 更新一个对象
     */
    public <T> void update(T entity) {
        liteOrm.update(entity);
    }

}
