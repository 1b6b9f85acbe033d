/*
 * Static helpers for serialization, Kotlin reflection and packet reading. serializerFor picks a
 * kotlinx.serialization serializer from a value's runtime type; for lists, sets and maps it
 * recurses through serializerForCollection. Otherwise it falls back to the module's contextual
 * serializers and then to the class's own serializer. methodSignature, appendType and jvmTypeOf
 * build JVM-style method signatures from reflection descriptors, and internalNameOf prefixes one
 * with the owning class's internal name. The remaining helpers build a qualifier key, merge
 * classifier names across scopes, copy packet bytes into a ByteBuffer and report missing
 * serialized fields from a bit mask.
 */
package app.home2;

import io.ktor.utils.io.core.IoBufferJVMKt;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt;

import io.ktor.utils.io.core.internal.ChunkBuffer;

import org.koin.ext.KClassExtKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType;

import kotlinx.serialization.MissingFieldException;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap;

import kotlinx.serialization.modules.SerializersModule;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;

import io.ktor.utils.io.core.internal.UnsafeKt;
import io.ktor.utils.io.core.ByteReadPacket;

import kotlin.reflect.KClass;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.SerializersKt;

import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt;

import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl;

import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import app.value.Valued;

public final class SerializationHelpers {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    /**
     * Appends the string form of the JvmType from jvmTypeOf. methodSignature uses this for
     * receiver, parameter and return types alike.
     */
    public static final void appendType(StringBuilder sb, KotlinType type) {
        sb.append(jvmTypeOf(type));
    }

    /**
     * Picks a serializer from the runtime type of value. JsonValue is tested first, so it wins even
     * if an instance is also a List or Map.
     */
    public static final KSerializer serializerFor(Object value, SerializersModule module) {
        KSerializer serializer;
        if (value instanceof JsonElement) {
            serializer = JsonElementSerializer.INSTANCE;
        } else if (value instanceof List) {
            // The element serializer comes from the list's non-null elements, so mixing element
            // types throws in serializerForCollection.
            KSerializer elementSerializer = serializerForCollection((Collection) value, module);
            serializer = new ArrayListSerializer<>(elementSerializer);
        } else if (value instanceof Object[]) {
            // Arrays are judged by their first element alone. A non-empty array gets that
            // element's own serializer, not a list serializer; for example, {"a", 1} yields the
            // String serializer. An empty array, or one whose first element is null, gets a
            // list-of-String serializer.
            Object first = ArraysKt.firstOrNull((Object[]) value);
            if (first != null) {
                serializer = serializerFor(first, module);
            } else {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                serializer = new ArrayListSerializer<>(stringSerializer);
            }
        } else if (value instanceof Set) {
            // Sets are handled like lists, but the element serializer is wrapped in
            // LinkedHashSetSerializer.
            KSerializer elementSerializer = serializerForCollection((Collection) value, module);
            serializer = new LinkedHashSetSerializer<>(elementSerializer);
        } else if (value instanceof Map) {
            Map map = (Map) value;
            // Keys and values are resolved separately, so each side must hold a single type. An
            // empty map falls back to String for both.
            KSerializer keySerializer = serializerForCollection(map.keySet(), module);
            KSerializer valueSerializer = serializerForCollection(map.values(), module);
            serializer = new LinkedHashMapSerializer<>(keySerializer, valueSerializer);
        } else {
            // Looks first for a contextual serializer registered in the module for the exact
            // runtime class, then for the class's own serializer. If neither exists,
            // serializerNotRegistered throws. A null module fails at requireNonNull.
            KClass kclass = Reflection.getOrCreateKotlinClass(value.getClass());
            Objects.requireNonNull(module);
            Intrinsics.checkNotNullParameter(kclass, "kclass");
            serializer = module.getContextual(kclass, CollectionsKt.emptyList());
            if (serializer == null) {
                KClass valueClass = Reflection.getOrCreateKotlinClass(value.getClass());
                Intrinsics.checkNotNullParameter(valueClass, "<this>");
                serializer = SerializersKt.serializerOrNull(valueClass);
                if (serializer == null) {
                    Platform_commonKt.serializerNotRegistered(valueClass);
                    throw null;
                }
            }
        }
        return serializer;
    }

    public static final KSerializer serializerForCollection(Collection collection, SerializersModule module) {
        // Nulls are dropped before choosing a serializer; they come back as nullability at the
        // end.
        Iterable nonNullElements = CollectionsKt.filterNotNull(collection);
        ArrayList serializers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonNullElements, 10));
        for (Object element : nonNullElements) {
            serializers.add(serializerFor(element, module));
        }
        // Serializers are de-duplicated by serial name, keeping the first of each. [1, 2, 3]
        // leaves one serializer, while [1, "a"] leaves two and throws IllegalStateException below.
        ArrayList distinctSerializers = new ArrayList<>();
        HashSet seenNames = new HashSet<>();
        Iterator iterator = serializers.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (seenNames.add(((KSerializer) next).getDescriptor().getSerialName())) {
                distinctSerializers.add(next);
            }
        }
        if (distinctSerializers.size() > 1) {
            StringBuilder sb = new StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ");
            Collection selectedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinctSerializers, 10));
            Iterator namesIterator = distinctSerializers.iterator();
            while (namesIterator.hasNext()) {
                selectedNames.add(((KSerializer) namesIterator.next()).getDescriptor().getSerialName());
            }
            sb.append((List) selectedNames);
            throw new IllegalStateException(sb.toString().toString());
        }
        // An empty or all-null collection leaves no serializer, so String is used as the element
        // serializer.
        KSerializer serializer = (KSerializer) CollectionsKt.singleOrNull(distinctSerializers);
        if (serializer == null) {
            BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            serializer = StringSerializer.INSTANCE;
        }
        // A serializer that is already nullable is returned unchanged.
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        // Scans the original collection, nulls included; a single null element wraps the result
        // with getNullable. For example, ["a", null] gives a nullable String serializer.
        boolean hasNull = false;
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            Iterator elements = collection.iterator();
            while (true) {
                if (!elements.hasNext()) {
                    break;
                }
                if (elements.next() == null) {
                    hasNull = true;
                    break;
                }
            }
        }
        return hasNull ? BuiltinSerializersKt.getNullable(serializer) : serializer;
    }

    /**
     * Builds the name (or "<init>" for constructors), then "(", the extension receiver type if
     * any, each value parameter type in order, ")", and optionally the return type.
     */
    public static String methodSignature(FunctionDescriptor function, boolean withReturnType, boolean withName, int defaults) {
        boolean isVoid = true;
        // Each set bit in defaults switches the matching flag to its default value (true).
        if ((defaults & 1) != 0) {
            withReturnType = true;
        }
        boolean includeName = (defaults & 2) != 0 ? true : withName;
        Intrinsics.checkNotNullParameter(function, "<this>");
        StringBuilder sb = new StringBuilder();
        if (includeName) {
            String name;
            if (function instanceof ConstructorDescriptor) {
                name = "<init>";
            } else {
                name = function.getName().asString();
                Intrinsics.checkNotNullExpressionValue(name, "name.asString()");
            }
            sb.append(name);
        }
        sb.append("(");
        ReceiverParameterDescriptor receiver = function.getExtensionReceiverParameter();
        if (receiver != null) {
            KotlinType type = receiver.getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.type");
            appendType(sb, type);
        }
        for (ValueParameterDescriptor parameter : function.getValueParameters()) {
            KotlinType type = parameter.getType();
            Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
            appendType(sb, type);
        }
        sb.append(")");
        // For constructors, isVoid stays true, so their signature always ends in "V".
        if (withReturnType) {
            if (!(function instanceof ConstructorDescriptor)) {
                KotlinType returnType = function.getReturnType();
                Intrinsics.checkNotNull(returnType);
                // Unit maps to "V" unless it is nullable or the function is a getter; those use
                // the mapped return type.
                if (KotlinBuiltIns.isUnit(returnType)) {
                    KotlinType unitReturnType = function.getReturnType();
                    Intrinsics.checkNotNull(unitReturnType);
                    if (TypeUtils.isNullableType(unitReturnType) || function instanceof PropertyGetterDescriptor) {
                        isVoid = false;
                    }
                } else {
                    isVoid = false;
                }
            }
            if (isVoid) {
                sb.append("V");
            } else {
                KotlinType returnType = function.getReturnType();
                Intrinsics.checkNotNull(returnType);
                appendType(sb, returnType);
            }
        }
        String signature = sb.toString();
        Intrinsics.checkNotNullExpressionValue(signature, "StringBuilder().apply(builderAction).toString()");
        return signature;
    }

    /**
     * Returns null for local callables, callables whose container is not a class, classes with
     * special names, and callables whose original is not a SimpleFunctionDescriptor, such as
     * constructors and property getters.
     */
    public static final String internalNameOf(CallableDescriptor callable) {
        Intrinsics.checkNotNullParameter(callable, "<this>");
        if (DescriptorUtils.isLocal(callable)) {
            return null;
        }
        DeclarationDescriptor container = callable.getContainingDeclaration();
        ClassDescriptor classDecl = container instanceof ClassDescriptor ? (ClassDescriptor) container : null;
        if (classDecl == null) {
            return null;
        }
        if (classDecl.getName().isSpecial()) {
            return null;
        }
        CallableDescriptor original = callable.getOriginal();
        SimpleFunctionDescriptor function = original instanceof SimpleFunctionDescriptor ? (SimpleFunctionDescriptor) original : null;
        if (function == null) {
            return null;
        }
        // Mask 3 overrides both false arguments, so the signature includes both the name and the
        // return type.
        String methodSignature = methodSignature(function, false, false, 3);
        JavaToKotlinClassMap classMapping = JavaToKotlinClassMap.INSTANCE;
        FqNameUnsafe fqName = DescriptorUtilsKt.getFqNameSafe(classDecl).toUnsafe();
        Intrinsics.checkNotNullExpressionValue(fqName, "fqNameSafe.toUnsafe()");
        // A class that JavaToKotlinClassMap maps to a Java class uses that class's internal name;
        // any other class has its internal name computed from the descriptor. The result is
        // internalName, a dot, then the signature.
        ClassId classId = classMapping.mapKotlinToJava(fqName);
        String internalName;
        if (classId != null) {
            internalName = JvmClassName.byClassId(classId).getInternalName();
            Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
        } else {
            internalName = DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDecl, TypeMappingConfigurationImpl.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        return internalName + "." + methodSignature;
    }

    /**
     * Unions the classifier names of every scope. If any scope reports null names, the whole
     * result becomes null and later scopes are not read. An empty iterable gives an empty set.
     */
    public static final Set collectNames(Iterable iterable) {
        HashSet names = new HashSet<>();
        for (MemberScope scope : (Iterable<MemberScope>) iterable) {
            Set<Name> scopeNames = scope.getClassifierNames();
            if (scopeNames == null) {
                names = null;
                break;
            }
            CollectionsKt.addAll(names, scopeNames);
        }
        return names;
    }

    /**
     * Joins, with ':' between them, the class's full name, the qualifier's value and the toString
     * of scopeQualifier. A null valued, or a null value, contributes an empty middle part, giving
     * "fullName::scope".
     */
    public static final String qualifierKey(KClass clazz, Valued valued, Valued scopeQualifier) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        String value = "";
        if (valued != null) {
            String value2 = valued.getValue();
            if (value2 != null) {
                value = value2;
            }
        }
        return KClassExtKt.getFullName(clazz) + ':' + value + ':' + scopeQualifier;
    }

    public static final JvmType jvmTypeOf(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return MethodSignatureMappingKt.mapToJvmType(type);
    }

    /**
     * Fills destination from the packet's chunks and returns the number of bytes copied, which
     * equals the space destination had on entry. If the packet runs out first, EOFException is
     * thrown after the partial copy.
     */
    public static final int readPacketInto(ByteReadPacket buffer, ByteBuffer destination) {
        try {
            int total = 0;
            while (destination.hasRemaining()) {
                ChunkBuffer chunk = UnsafeKt.prepareReadFirstHead(buffer, 1);
                if (chunk == null) {
                    break;
                }
                int remaining = destination.remaining();
                int available = chunk.getWritePosition() - chunk.getReadPosition();
                // A chunk that fits is read whole and released with completeReadHead before the
                // next chunk. Otherwise only the remaining bytes are read, and the head position
                // is moved so the rest of the chunk stays in the packet. Example: 10 bytes free,
                // chunks of 4 and 20 bytes. All 4 are read, then 6, leaving 14 behind, and the
                // method returns 10.
                if (remaining >= available) {
                    IoBufferJVMKt.readFully(chunk, destination, available);
                    UnsafeKt.completeReadHead(buffer, chunk);
                    total += available;
                    continue;
                }
                IoBufferJVMKt.readFully(chunk, destination, remaining);
                int readPosition = chunk.getReadPosition();
                buffer.setHeadPosition(readPosition);
                total += remaining;
                break;
            }
            if (destination.hasRemaining()) {
                throw new EOFException("Not enough data in packet to fill buffer: " + destination.remaining() + " more bytes required");
            }
            return total;
        } catch (Throwable thrown) {
            // Passes checked exceptions on without declaring them.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Bit i of seen and required stands for element i; bits that are required but not seen are
     * missing. For example, seen 0b0101 and required 0b0111 give 0b0010, so only element 1 is
     * reported. Only elements 0 to 31 are checked, and the method always throws.
     */
    public static final void throwMissingFields(int seen, int required, SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ArrayList<String> missingFields = new ArrayList<>();
        int missingBits = (~seen) & required;
        for (int index = 0; index < 32; index++) {
            if ((missingBits & 1) != 0) {
                missingFields.add(descriptor.getElementName(index));
            }
            missingBits >>>= 1;
        }
        throw new MissingFieldException(missingFields, descriptor.getSerialName());
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape from a method that does not
     * declare it. The method never returns; the RuntimeException return type only lets callers
     * write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
