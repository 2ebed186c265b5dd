/*
 * Converts GamesListModel to and from JSON by streaming. read returns null for a JSON null or a
 * non-object value, fills games_list through the factory's game-list adapter and status as a
 * string, and skips any other key. write always emits an object, which is empty for a null model,
 * and leaves out null fields.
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

public final class GamesListModel$TypeAdapter extends TypeAdapter<GamesListModel> {
  public final Gson mGson;
  public final Stag.Factory mStagFactory;

  public GamesListModel$TypeAdapter(Gson gson, Stag.Factory factory) {
    mGson = gson;
    mStagFactory = factory;
  }

  @Override
  public GamesListModel read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else  {
      if (JsonToken.BEGIN_OBJECT != token) {
        // The whole non-object value is consumed so the reader stays in step, and null is returned
        // instead of an exception.
        in.skipValue();
        return null;
      }
      in.beginObject();
    }
    GamesListModel model = new GamesListModel();
    while (in.hasNext()) {
      switch (in.nextName()) {
        case "games_list": 
          // Each element is handed to the list adapter obtained from mStagFactory for the Gson
          // passed to the constructor.
          model.gamesList = (List) mStagFactory.gameListAdapter(mGson).read(in);
          break;
        case "status": 
          model.status = TypeAdapters.STRING.read(in);
          break;
        default: 
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, GamesListModel model) throws IOException {
    // A null model is written as {} rather than as JSON null.
    out.beginObject();
    if (model == null) {
      out.endObject();
      return;
    }
    if (model.status != null) {
      out.name("status");
      TypeAdapters.STRING.write(out, model.status);
    }
    if (model.gamesList != null) {
      out.name("games_list");
      mStagFactory.gameListAdapter(mGson).write(out, model.gamesList);
    }
    out.endObject();
  }
}
