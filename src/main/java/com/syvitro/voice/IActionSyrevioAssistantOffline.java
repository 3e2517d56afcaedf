/*
 * Declares the operations an implementing class must provide; they take Gson JSON parameter maps,
 * parsed query results, action strings and song objects. Every method returns nothing except
 * getDataInputSearch.
 */
package com.syvitro.voice;

import com.google.gson.JsonElement;
import com.syvitro.playx2pro.object.QueryResultAI;
import com.syvitro.playx2pro.object.SongObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IActionSyrevioAssistantOffline {
    void startSearchInDataOffline(Map<String, String> dataInputSearch, String action);

    void handlerActionVoice(QueryResultAI queryResult, HashMap<String, JsonElement> messageParams, String action);

    void handlerActionVoiceSearchPlaylist();

    void handlerActionRemote(String action, boolean isMute);

    void handlerActionRemoteVolume(HashMap<String, JsonElement> messageParams, boolean isPingRequest, boolean isWaitRequest, boolean shouldMockResponse);

    void executeTheCommandVoice(String action, SongObject song);

    void handlerAction(String type, HashMap<String, JsonElement> actionVoiceParams, QueryResultAI audioVoiceResult);

    /**
     * Takes JSON-valued parameters and returns a string-to-string map, the same map type that
     * startSearchInDataOffline accepts.
     */
    Map<String,String> getDataInputSearch(HashMap<String, JsonElement> messageParams);

    /**
     * Unlike handlerAction, this also receives a list of song objects.
     */
    void handlerActionListDataServer(String type, HashMap<String, JsonElement> actionVoiceParams, List<SongObject> songObjectsListSearchPlaylist,QueryResultAI audioVoiceResult);
}
