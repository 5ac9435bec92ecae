package com.lanrenia.smsdk.api.data;

import java.util.List;

/**
 * JSON of the form {"list":["pkg1","pkg2"]}.
 */
public class JsonAppBean {
    /**
     * Each element of the JSON array becomes one String here.
     */
    public List<String> list;
}
