/*
 * Converts HintModel to and from JSON by streaming, reading only instance_id and hint_text and
 * skipping any other key. A JSON null or a non-object value reads as null. write emits {} for a
 * null model and leaves out null strings.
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

public final class HintModel$TypeAdapter extends TypeAdapter<HintModel> {
  /**
   * Both arguments are ignored because the two string fields only need TypeAdapters.STRING.
   */
  public HintModel$TypeAdapter(Gson gson, Stag.Factory factory) {}

  @Override
  public HintModel read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else  {
      if (JsonToken.BEGIN_OBJECT != token) {
        in.skipValue();
        return null;
      }
      in.beginObject();
    }
    HintModel model = new HintModel();
    while (in.hasNext()) {
      switch (in.nextName()) {
        case "instance_id": 
          model.gameId = TypeAdapters.STRING.read(in);
          break;
        case "hint_text": 
          model.text = TypeAdapters.STRING.read(in);
          break;
        default: 
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, HintModel model) throws IOException {
    out.beginObject();
    if (model == null) {
      out.endObject();
      return;
    }
    if (model.gameId != null) {
      out.name("instance_id");
      TypeAdapters.STRING.write(out, model.gameId);
    }
    if (model.text != null) {
      out.name("hint_text");
      TypeAdapters.STRING.write(out, model.text);
    }
    out.endObject();
  }
}
