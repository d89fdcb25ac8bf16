/*
 * Holds one saved seal record that LiteOrm persists in the dmx_seal table: an owner uid, the
 * seal's name, a picture string, a creation date kept as text and a type id. Setters fill a record
 * before it is saved and getters read it back. toString builds its text through the getters.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("dmx_seal")
public class LocalSeal {
    /**
     * Under AUTO_INCREMENT, the database assigns this key when the row is inserted.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private int uid;
    private String sealName;
    private String sealPic;
    /**
     * Kept as a String, so the date's format is whatever the caller writes.
     */
    private String createDate;
    private int typeId;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setSealPic(String sealPic) {
        this.sealPic = sealPic;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String toString() {
        return "LocalSeal(id=" + getId() + ", uid=" + getUid() + ", sealName=" + getSealName() + ", sealPic=" + getSealPic() + ", createDate=" + getCreateDate() + ", typeId=" + getTypeId() + ")";
    }

    public int getId() {
        return this.id;
    }

    public int getUid() {
        return this.uid;
    }

    public String getSealName() {
        return this.sealName;
    }

    public String getSealPic() {
        return this.sealPic;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public int getTypeId() {
        return this.typeId;
    }
}
