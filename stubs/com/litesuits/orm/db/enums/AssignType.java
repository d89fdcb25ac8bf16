// Stand-in for LiteOrm's AssignType: who gives a primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The caller sets the key before saving. */
    BY_MYSELF,
    /** SQLite assigns the key on insert; the new id is written back to the object. */
    AUTO_INCREMENT
}
