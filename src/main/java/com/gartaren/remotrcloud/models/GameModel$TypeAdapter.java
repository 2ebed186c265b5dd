/*
 * Converts GameModel to and from JSON by streaming, matching each JSON key to one field by hand.
 * read returns null for a JSON null, skips any non-object value and returns null, and otherwise
 * fills a new GameModel key by key, ignoring keys it does not know. write always emits an object:
 * it leaves out null strings and a null category array but always writes the primitive fields. The
 * Gson and Stag.Factory given to the constructor are used only to get the string-array adapter for
 * categories_list.
 */
package com.gartaren.remotrcloud.models;

import app.stag.adapters.Primitives;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.sample.stag.generated.Stag;

import java.io.IOException;

public final class GameModel$TypeAdapter extends TypeAdapter<GameModel> {
  /**
   * Kept only so that read and write can ask mStagFactory for the string-array adapter each time
   * categories_list is handled.
   */
  public final Gson mGson;
  public final Stag.Factory mStagFactory;

  public GameModel$TypeAdapter(Gson gson, Stag.Factory factory) {
    mGson = gson;
    mStagFactory = factory;
  }

  @Override
  public GameModel read(JsonReader in) throws IOException {
    // Peeking does not consume the token, so null and non-object input can be handled before the
    // object is opened.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else  {
      if (JsonToken.BEGIN_OBJECT != token) {
        // skipValue consumes the whole value, such as an entire array, so the reader is left at
        // the next value and null is returned instead of an exception.
        in.skipValue();
        return null;
      }
      in.beginObject();
    }
    // Keys missing from the JSON keep the field initializers, so id, name and coverUrl stay "" and
    // steamAppId stays 0.
    GameModel model = new GameModel();
    while (in.hasNext()) {
      switch (in.nextName()) {
        case "instance_id": 
          model.id = TypeAdapters.STRING.read(in);
          break;
        case "name": 
          model.name = TypeAdapters.STRING.read(in);
          break;
        case "cover_url": 
          model.coverUrl = TypeAdapters.STRING.read(in);
          break;
        case "status": 
          model.status = TypeAdapters.STRING.read(in);
          break;
        case "favourite": 
          // The current field value is passed in, and on a new model it is the default false.
          model.favorite = Primitives.read(in,model.favorite);
          break;
        case "categories_list": 
          // This assigns the field directly rather than calling setCategories, so
          // lowercasedCategories stays null until getLowercasedCategories builds it.
          model.categories = (String[]) mStagFactory.stringArrayAdapter(mGson).read(in);
          break;
        case "reason": 
          model.errorReason = TypeAdapters.STRING.read(in);
          break;
        case "hot": 
          model.hot = Primitives.read(in,model.hot);
          break;
        case "newly_added": 
          model.newlyAdded = Primitives.read(in,model.newlyAdded);
          break;
        case "search_tags": 
          model.searchTags = TypeAdapters.STRING.read(in);
          break;
        case "demo": 
          model.demo = Primitives.read(in,model.demo);
          break;
        case "steam_id": 
          model.steamAppId = Primitives.read(in,model.steamAppId);
          break;
        case "license_required": 
          model.licenseRequired = Primitives.read(in,model.licenseRequired);
          break;
        case "position": 
          model.position = Primitives.read(in,model.position);
          break;
        case "state": 
          model.state = Primitives.read(in,model.state);
          break;
        default: 
          // Unknown keys are consumed so that extra server fields do not put the reader out of
          // step.
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, GameModel model) throws IOException {
    // A null model is written as an empty object {} and not as JSON null.
    out.beginObject();
    if (model == null) {
      out.endObject();
      return;
    }
    // Keys are written in a different order than read handles them, which is harmless because read
    // matches keys by name.
    if (model.status != null) {
      out.name("status");
      TypeAdapters.STRING.write(out, model.status);
    }
    if (model.errorReason != null) {
      out.name("reason");
      TypeAdapters.STRING.write(out, model.errorReason);
    }
    if (model.id != null) {
      out.name("instance_id");
      TypeAdapters.STRING.write(out, model.id);
    }
    if (model.name != null) {
      out.name("name");
      TypeAdapters.STRING.write(out, model.name);
    }
    if (model.coverUrl != null) {
      out.name("cover_url");
      TypeAdapters.STRING.write(out, model.coverUrl);
    }
    // Primitive fields are written even when they hold defaults, so a model with state 0 still
    // produces "state":0.
    out.name("demo");
    out.value(model.demo);
    out.name("newly_added");
    out.value(model.newlyAdded);
    out.name("hot");
    out.value(model.hot);
    out.name("state");
    out.value(model.state);
    out.name("favourite");
    out.value(model.favorite);
    if (model.categories != null) {
      out.name("categories_list");
      mStagFactory.stringArrayAdapter(mGson).write(out, model.categories);
    }
    out.name("position");
    out.value(model.position);
    out.name("license_required");
    out.value(model.licenseRequired);
    if (model.searchTags != null) {
      out.name("search_tags");
      TypeAdapters.STRING.write(out, model.searchTags);
    }
    out.name("steam_id");
    out.value(model.steamAppId);
    out.endObject();
  }
}
