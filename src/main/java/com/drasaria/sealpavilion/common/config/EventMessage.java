package com.drasaria.sealpavilion.common.config;

/**
 * EventBus message told apart by its type: 2 login expired, 3 logged in or account refreshed,
 * 5 account edited, 88 account re-checked, 100 payment finished, 110 carving text changed,
 * 112 logged out (close screens), 313 storage granted for saving a picture.
 */
public class EventMessage {
    private final int type;

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
