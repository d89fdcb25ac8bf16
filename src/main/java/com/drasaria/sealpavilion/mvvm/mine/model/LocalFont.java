/*
 * LiteOrm entity stored in table dmx_font, with Lombok getters, setters and toString but no
 * equals.
 */
package com.drasaria.sealpavilion.mvvm.mine.model;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Table("dmx_font")
public class LocalFont {

    /**
     * LiteOrm assigns the id on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)  //主键 自增模式
    private int id;

    private int uid;

    private String fontName;

    private String fontPic;

    private String fontPath;

    private int fontNum;

    private String fileSize;

    /**
     * md5 must be non-null and unique, so saving a second font with the same md5 conflicts with
     * the stored row.
     */
    @NotNull
    @Unique //唯一
    private String md5;

    private int hot;

    private int typeId;
}
