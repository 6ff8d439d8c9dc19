/*
 * Callback receiving a service's result code and its untyped list of parsed objects.
 */
package com.whatyplugin.imooc.logic.service_;

import com.whatyplugin.imooc.logic.model.MCServiceResult;

import java.util.List;

public interface MCAnalyzeBackBlock {
    void OnAnalyzeBackBlock(MCServiceResult result, List objs);
}
