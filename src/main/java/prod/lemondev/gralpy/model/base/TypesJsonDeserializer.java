/*
 * Deserializes one JSON object into one of several registered classes, chosen by a numeric
 * discriminator field named by typeDescriptor.
 */
package prod.lemondev.gralpy.model.base;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypesJsonDeserializer<T> implements JsonDeserializer<T> {


    private String typeDescriptor;
    private List<ClassType> classTypes;


    public TypesJsonDeserializer(String typeDescriptor) {
        this.typeDescriptor = typeDescriptor;
        this.classTypes = new ArrayList<>();
    }

    public void addClassType(ClassType classType) {
        this.classTypes.add(classType);
    }


    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonElement type = json.getAsJsonObject().get(typeDescriptor);
        // Example: a missing or JSON-null field gives 0 and true gives 1. The number 3 gives 3,
        // since a number reads as false from getAsBoolean. A string such as "x" fails getAsInt and
        // stays 0.
        int typVal = 0;
        if (type != null && !type.isJsonNull()) {
            if (type.getAsBoolean()) typVal = 1;
            else {
                try {
                    typVal = type.getAsInt();
                } catch (Exception e) {
                }
            }
            Log.d("myTag", "typVal= " + typVal);
        }
        Class elemClass = getClassFromType(typVal);
        // An unregistered code aborts the whole parse with a RuntimeException rather than
        // returning null.
        if (elemClass == null)
            throw new RuntimeException("Unknow class: " + typVal);

        return context.deserialize(json, elemClass);
    }

    /**
     * Linear scan in insertion order: with duplicate codes the first registered class wins, and no
     * match returns null.
     */
    public Class getClassFromType(int type) {
        for (int i = 0; i < classTypes.size(); i++)
            if (classTypes.get(i).type == type) return classTypes.get(i).clazz;
        return null;
    }


    static public class ClassType {
        private Class clazz;
        private int type;

        public ClassType(Class clazz, int type) {
            this.clazz = clazz;
            this.type = type;
        }
    }


}
