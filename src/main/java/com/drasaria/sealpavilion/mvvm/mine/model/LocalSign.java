/*
 * Holds one saved signature record that LiteOrm persists in the dmx_sign table: an owner uid, a
 * picture string and a creation date kept as text. It has LocalSeal's layout without a name or
 * type id, and toString reads every field through its getter.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("dmx_sign")
public class LocalSign {
    /**
     * Under AUTO_INCREMENT, the database assigns this key on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private int uid;
    private String signPic;
    private String createDate;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String toString() {
        return "LocalSign(id=" + getId() + ", uid=" + getUid() + ", signPic=" + getSignPic() + ", createDate=" + getCreateDate() + ")";
    }

    public int getId() {
        return this.id;
    }

    public int getUid() {
        return this.uid;
    }

    public String getSignPic() {
        return this.signPic;
    }

    public String getCreateDate() {
        return this.createDate;
    }
}
