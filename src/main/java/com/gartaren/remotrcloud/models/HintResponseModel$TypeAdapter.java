/*
 * Converts HintResponseModel to and from JSON by streaming. read maps items to hints through the
 * factory's hint-list adapter, maps status and reason to strings, and skips any other key. A JSON
 * null or a non-object value reads as null. write emits an object, which is empty for a null
 * model, and writes only the fields that are non-null.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.sample.stag.generated.Stag;

import java.io.IOException;
import java.util.List;

public final class HintResponseModel$TypeAdapter extends TypeAdapter<HintResponseModel> {
  public final Gson mGson;
  public final Stag.Factory mStagFactory;

  public HintResponseModel$TypeAdapter(Gson gson, Stag.Factory factory) {
    mGson = gson;
    mStagFactory = factory;
  }

  @Override
  public HintResponseModel read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else  {
      if (JsonToken.BEGIN_OBJECT != token) {
        // The mismatched value is consumed whole, so the caller's reader stays positioned
        // correctly.
        in.skipValue();
        return null;
      }
      in.beginObject();
    }
    HintResponseModel model = new HintResponseModel();
    while (in.hasNext()) {
      switch (in.nextName()) {
        case "items": 
          // JSON key items fills hints; each element goes through the list adapter obtained from
          // mStagFactory.
          model.hints = (List) mStagFactory.hintListAdapter(mGson).read(in);
          break;
        case "status": 
          model.status = TypeAdapters.STRING.read(in);
          break;
        case "reason": 
          // JSON key reason fills errorReason, as it does in GameModel.
          model.errorReason = TypeAdapters.STRING.read(in);
          break;
        default: 
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, HintResponseModel model) throws IOException {
    out.beginObject();
    if (model == null) {
      out.endObject();
      return;
    }
    if (model.hints != null) {
      out.name("items");
      mStagFactory.hintListAdapter(mGson).write(out, model.hints);
    }
    if (model.status != null) {
      out.name("status");
      TypeAdapters.STRING.write(out, model.status);
    }
    if (model.errorReason != null) {
      out.name("reason");
      TypeAdapters.STRING.write(out, model.errorReason);
    }
    out.endObject();
  }
}
