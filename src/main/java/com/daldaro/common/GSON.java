package com.daldaro.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The one Gson of the app. Adapters are added with addSerializer, then initialize() builds the
 * Gson that fromJson and toJson use, so every adapter must be added before that call.
 */
public class GSON
{
	private static GSON instance = null;

	private final GsonBuilder mBuilder = new GsonBuilder();
	/**
	 * Built on the main thread at start-up and read from the services' threads too.
	 */
	private volatile Gson mGson = null;

	private GSON()
	{
		// Maps travel as the server writes them, [{"Key":…,"Value":…}], so that what the app writes
		// (a widget handed to its fragment, say) reads back through the app's map deserializer.
		mBuilder.registerTypeAdapter(HashMap.class, new JsonSerializer<HashMap<?, ?>>()
		{
			@Override
			public JsonElement serialize(HashMap<?, ?> map, Type type, JsonSerializationContext context)
			{
				JsonArray pairs = new JsonArray();
				for (Map.Entry<?, ?> entry : map.entrySet())
				{
					JsonObject pair = new JsonObject();
					pair.add("Key", context.serialize(entry.getKey()));
					pair.add("Value", context.serialize(entry.getValue()));
					pairs.add(pair);
				}
				return pairs;
			}
		});
	}

	public static synchronized GSON getInstance()
	{
		if (instance == null)
			instance = new GSON();

		return instance;
	}

	/**
	 * @param typeAdapter a JsonSerializer, JsonDeserializer, InstanceCreator or TypeAdapter for type.
	 */
	public void addSerializer(Type type, Object typeAdapter)
	{
		mBuilder.registerTypeAdapter(type, typeAdapter);
	}

	public void initialize()
	{
		mGson = mBuilder.create();
	}

	public <T> T fromJson(String json, Class<T> classOfT)
	{
		return mGson.fromJson(json, classOfT);
	}

	public <T> T fromJson(String json, Type typeOfT)
	{
		return mGson.fromJson(json, typeOfT);
	}

	public String toJson(Object src, Type typeOfSrc)
	{
		return mGson.toJson(src, typeOfSrc);
	}
}
