/*
 * Holds one selectable choice taken from a JSON array of single-key objects. The key serves as
 * both getKey and the SelectItem name, and the value as both getValue and the display text.
 * parseList keeps the array's order, and the parcel form is just key then value.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import atd.model.SelectItem;

public final class ChallengeSelectInfo extends JsonMessageParser implements Parcelable, SelectItem {

    private final String key;
    private final String value;

    public ChallengeSelectInfo(JSONObject paramsJson) throws JSONException {
        super(paramsJson);
        // Each entry is a single-key object: the key and its value
        if (paramsJson.length() == 0) throw new JSONException("Choice entry has no key");
        // Only the first key the iterator returns is used, and any further keys in the same object
        // are ignored. For {"1":"Mobile"} the key is "1" and the value is "Mobile".
        key = paramsJson.keys().next();
        value = paramsJson.getString(key);
    }

    public static List<ChallengeSelectInfo> parseList(JSONArray array) throws JSONException {
        List<ChallengeSelectInfo> result = new ArrayList<>();
        // An empty array gives an empty list, and the caller decides whether that is an error. A
        // non-object element makes getJSONObject throw, which aborts the whole list.
        for (int i = 0; i < array.length(); i++) {
            JSONObject parseObject = array.getJSONObject(i);
            result.add(new ChallengeSelectInfo(parseObject));
        }
        return result;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public String getText() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChallengeSelectInfo.class != o.getClass()) return false;

        ChallengeSelectInfo that = (ChallengeSelectInfo) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two strings are written, and the Parcel constructor reads them back in the
        // same order.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public ChallengeSelectInfo(Parcel in) {
        super(in);
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ChallengeSelectInfo> CREATOR = new Parcelable.Creator<ChallengeSelectInfo>() {
        @Override
        public ChallengeSelectInfo createFromParcel(Parcel source) {
            return new ChallengeSelectInfo(source);
        }

        @Override
        public ChallengeSelectInfo[] newArray(int size) {
            return new ChallengeSelectInfo[size];
        }
    };

}
