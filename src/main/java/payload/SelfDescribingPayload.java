package payload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Body of one POST to the collector: the schema it follows, the events' maps, and the app id and
 * environment of the sender. toString gives the JSON text that is sent.
 */
public class SelfDescribingPayload
{
    public final String schema;
    public final List<Map<String, Object>> data;
    public final String appId;
    public final String env;

    public SelfDescribingPayload(String schema, List<Map<String, Object>> data, String appId, String env)
    {
        this.schema = schema;
        this.data = data;
        this.appId = appId;
        this.env = env;
    }

    @Override
    public String toString()
    {
        JSONArray events = new JSONArray();
        for (Map<String, Object> event : data)
        {
            events.put(new JSONObject(event));
        }
        JSONObject json = new JSONObject();
        try
        {
            json.put("schema", schema);
            json.put("data", events);
            json.put("appId", appId);
            json.put("env", env);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }
}
