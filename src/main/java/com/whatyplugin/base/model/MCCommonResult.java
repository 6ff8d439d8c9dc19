/*
 * Outcome codes of a service call; MCCommonService picks one per login reply.
 */
package com.whatyplugin.base.model;

public class MCCommonResult {
    public enum MCResultCode {
        MC_RESULT_CODE_SUCCESS, MC_RESULT_CODE_EMPTY, MC_RESULT_CODE_FAILURE, MC_RESULT_CODE_NETWORK_FAILURE
    }
}
