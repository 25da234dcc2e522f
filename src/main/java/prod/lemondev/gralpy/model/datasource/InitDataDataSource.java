/*
 * Fetches start data from users/startdata/ for InitDataEntity, but hands Gson only the nested
 * account object instead of the whole response.
 */
package prod.lemondev.gralpy.model.datasource;

import org.json.JSONException;
import org.json.JSONObject;

import prod.lemondev.gralpy.model.base.DataSource;
import prod.lemondev.gralpy.model.base.NestedGsonRequest;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

public class InitDataDataSource extends DataSource {

    public InitDataDataSource() {
        super("users/startdata/", SessionManager.instance.getRequestQueue(), InitDataEntity.class);
        setNestedGsonBuilder(new NestedGsonRequest.NestedGsonBuilder() {
            @Override
            public String makeGsonResult(String json) throws JSONException {
                // For example, {"account":{"balance":5}} becomes {"balance":5}; a response without
                // an account key makes getJSONObject throw JSONException.
                return new JSONObject(json).getJSONObject("account").toString();
            }
        });
    }
}
