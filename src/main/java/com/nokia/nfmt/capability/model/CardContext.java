package com.nokia.nfmt.capability.model;

/**
 * The card a capability instance answers for, and the device it sits in (null when unknown),
 * as handed to init by the caller.
 */
public class CardContext {
    private final Object card;
    private final Object deviceContext;

    public CardContext(Object card, Object deviceContext) {
        this.card = card;
        this.deviceContext = deviceContext;
    }

    public Object getCard() {
        return card;
    }

    public Object getDeviceContext() {
        return deviceContext;
    }
}
