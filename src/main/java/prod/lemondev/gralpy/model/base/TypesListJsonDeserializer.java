/*
 * Deserializes a JSON array whose elements may be of different classes. Each element's class is
 * picked from the numeric field named by typeDescriptor, and a T array is returned in the same
 * order.
 */
package prod.lemondev.gralpy.model.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TypesListJsonDeserializer<T> implements JsonDeserializer<T[]> {

    private String typeDescriptor;
    private List<ClassType> classTypes;

    public TypesListJsonDeserializer(String typeDescriptor) {
        this.typeDescriptor = typeDescriptor;
        this.classTypes = new ArrayList<>();
    }

    public void addClassType(ClassType classType) {
        this.classTypes.add(classType);
    }

    /**
     * Subclasses create the concrete T array, which erased generics cannot create here; it is
     * called once with the final element count.
     */
    public abstract T[] makeTypeArray(int size);

    @Override
    public T[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<T> list = new ArrayList<>();

        // The input must be an array of objects; any other shape makes Gson throw.
        JsonArray jsonArray = json.getAsJsonArray();
        Iterator<JsonElement> i = jsonArray.iterator();

        while (i.hasNext()) {

            JsonElement jsonElem = i.next();
            JsonElement type = jsonElem.getAsJsonObject().get(typeDescriptor);
            int typVal = 0;
            // A missing field maps to 0, but a present value must be readable by getAsInt, so JSON
            // null or true throws instead of defaulting as in the single-item deserializer.
            if (type != null) {
                typVal = type.getAsInt();
            }
            Class elemClass = getClassFromType(typVal);
            // One unknown code rejects the whole array; no partial result is returned.
            if(elemClass==null) throw new RuntimeException("Unknow class: " + typVal);
            T elem = context.deserialize(jsonElem, elemClass);
            list.add(elem);
        }

        return list.toArray(makeTypeArray(list.size()));
    }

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
