/*
 * Base callback with a required success hook and an optional no-op fail hook.
 */
package com.drasaria.sealpavilion.common.dmx.call;

public abstract class Call {
    /**
     * 请求成功
     */
    public abstract void success() ;
    
    /**
     * 请求发起失败
     */
    public void fail() {
        
    }
}
