// Stand-in for XPopup's DragOrientation: the direction in which a PositionPopupView is dragged away.
package com.lxj.xpopup.enums;

public enum DragOrientation {
    DragToUp
}
