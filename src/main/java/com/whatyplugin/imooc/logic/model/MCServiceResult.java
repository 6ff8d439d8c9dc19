/*
 * Holds one result code, set once at construction, that a service passes to MCAnalyzeBackBlock
 * along with its parsed list.
 */
package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCCommonResult;

public class MCServiceResult {
    private final MCCommonResult.MCResultCode resultCode;

    public MCServiceResult(MCCommonResult.MCResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public MCCommonResult.MCResultCode getResultCode() {
        return resultCode;
    }
}
