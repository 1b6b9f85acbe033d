package app.home2;

import bufferio.ChunkReader;

import builtins.BuiltinTypes;

import callbacks.Callbacks;

import chunks.Chunk;

import classnames.ClassNames;

import collections.ArrayExtensions;
import kotlin.collections.CollectionsKt;
import collections.EmptyValues;
import collections.IterableExtensions;
import collections.MutableCollectionExtensions;

import declarations.AccessorDecl;
import declarations.CallableDecl;
import declarations.ClassDecl;
import declarations.ConstructorDecl;
import declarations.Declaration;
import declarations.FunctionDecl;
import declarations.ReceiverParam;
import declarations.SimpleFunctionDecl;
import declarations.ValueParam;

import fqnames.DescriptorNames;

import internalnames.InternalClassName;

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

import json.JsonValue;
import json.JsonValueSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import jvmtypes.JvmTypeInfo;
import jvmtypes.MappingMode;
import jvmtypes.TypeFactory;

import kotlinx.serialization.MissingFieldException;

import mapping.ClassMapping;

import modules.SerializerModule;

import names.ClassIdentifier;
import names.Identifier;
import names.UnsafeQualifiedName;

import packets.BufferPositions;
import packets.Packet;

import reflect.ClassRef;

import resolution.DeclarationUtils;

import schema.SchemaDescriptor;

import scopes.NameScope;

import serialcore.Serializer;

import serializers.ListValueSerializer;
import serializers.MapValueSerializer;
import serializers.Registrations;
import serializers.SetValueSerializer;
import serializers.StringValueSerializer;

import serializing.BuiltinSerializers;
import serializing.ClassSerializers;

import signatures.TypeSignatures;

import support.TypeMappingDefaults;

import types.TypeChecks;
import types.TypeRef;

import app.value.Valued;

public final class SerializationHelpersKt {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    /**
     * Appends the string form of the type's JVM mapping.
     */
    public static final void appendType(StringBuilder sb, TypeRef type) {
        sb.append(jvmTypeOf(type));
    }

    /**
     * Picks a serializer from the runtime type of obj. JsonValue is tested first, so it wins even
     * if an instance is also a List or Map.
     */
    public static final Serializer serializerFor(Object obj, SerializerModule module) {
        Serializer serializer;
        if (obj instanceof JsonValue) {
            serializer = JsonValueSerializer.INSTANCE;
        } else if (obj instanceof List) {
            Serializer elementSerializer = serializerForCollection((Collection) obj, module);
            serializer = new ListValueSerializer<>(elementSerializer);
        } else if (obj instanceof Object[]) {
            Object first = ArrayExtensions.firstOrNull((Object[]) obj);
            if (first != null) {
                serializer = serializerFor(first, module);
            } else {
                StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
                serializer = new ListValueSerializer<>(stringSerializer);
            }
        } else if (obj instanceof Set) {
            Serializer elementSerializer = serializerForCollection((Collection) obj, module);
            serializer = new SetValueSerializer<>(elementSerializer);
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            Serializer keySerializer = serializerForCollection(map.keySet(), module);
            Serializer valueSerializer = serializerForCollection(map.values(), module);
            serializer = new MapValueSerializer<>(keySerializer, valueSerializer);
        } else {
            // Other types try the module's contextual serializer first, then a class lookup.
            ClassRef kclass = Reflection.getOrCreateKotlinClass(obj.getClass());
            Objects.requireNonNull(module);
            Intrinsics.checkNotNullParameter(kclass, "kclass");
            serializer = module.getContextual(kclass, EmptyValues.LIST);
            if (serializer == null) {
                ClassRef valueClass = Reflection.getOrCreateKotlinClass(obj.getClass());
                Intrinsics.checkNotNullParameter(valueClass, "<this>");
                serializer = ClassSerializers.lookup(valueClass);
                if (serializer == null) {
                    // If notRegistered returns, throw null raises a NullPointerException, so this
                    // branch never yields null.
                    Registrations.notRegistered(valueClass);
                    throw null;
                }
            }
        }
        return serializer;
    }

    /**
     * Nulls are ignored when choosing; elements must share one serial name. For example, strings
     * mixed with numbers throw, naming both serializers.
     */
    public static final Serializer serializerForCollection(Collection collection, SerializerModule module) {
        Iterable nonNullElements = CollectionsKt.filterNotNull(collection);
        ArrayList serializers = new ArrayList<>(IterableExtensions.collectionSizeOrDefault(nonNullElements, 10));
        for (Object element : nonNullElements) {
            serializers.add(serializerFor(element, module));
        }
        ArrayList distinctSerializers = new ArrayList<>();
        HashSet seenNames = new HashSet<>();
        Iterator iterator = serializers.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (seenNames.add(((Serializer) next).getDescriptor().serialName())) {
                distinctSerializers.add(next);
            }
        }
        if (distinctSerializers.size() > 1) {
            StringBuilder sb = new StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ");
            Collection selectedNames = new ArrayList<>(IterableExtensions.collectionSizeOrDefault(distinctSerializers, 10));
            Iterator namesIterator = distinctSerializers.iterator();
            while (namesIterator.hasNext()) {
                selectedNames.add(((Serializer) namesIterator.next()).getDescriptor().serialName());
            }
            sb.append((List) selectedNames);
            throw new IllegalStateException(sb.toString().toString());
        }
        // An empty or all-null collection falls back to the string serializer.
        Serializer serializer = (Serializer) CollectionsKt.singleOrNull(distinctSerializers);
        if (serializer == null) {
            BuiltinSerializers.forString(StringCompanionObject.INSTANCE);
            serializer = StringValueSerializer.INSTANCE;
        }
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        // Any null element wraps a non-nullable serializer as nullable; for example, [1, null]
        // gets the nullable form of 1's serializer.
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
        return hasNull ? BuiltinSerializers.nullable(serializer) : serializer;
    }

    /**
     * Builds name(receiver, params)return. Constructors are named "<init>" and always return "V".
     */
    public static String methodSignature(FunctionDecl function, boolean withReturnType, boolean withName, int defaults) {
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
            if (function instanceof ConstructorDecl) {
                name = "<init>";
            } else {
                name = function.getName().asString();
                Intrinsics.checkNotNullExpressionValue(name, "name.asString()");
            }
            sb.append(name);
        }
        sb.append("(");
        ReceiverParam receiver = function.getExtensionReceiver();
        if (receiver != null) {
            TypeRef type = receiver.getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.type");
            appendType(sb, type);
        }
        for (ValueParam parameter : function.getValueParameters()) {
            TypeRef type = parameter.getType();
            Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
            appendType(sb, type);
        }
        sb.append(")");
        if (withReturnType) {
            if (!(function instanceof ConstructorDecl)) {
                TypeRef returnType = function.getReturnType();
                Intrinsics.checkNotNull(returnType);
                // Unit maps to "V" unless it is nullable or the function is an accessor; those use
                // the mapped return type.
                if (BuiltinTypes.isUnit(returnType)) {
                    TypeRef unitReturnType = function.getReturnType();
                    Intrinsics.checkNotNull(unitReturnType);
                    if (TypeChecks.isNullable(unitReturnType) || function instanceof AccessorDecl) {
                        isVoid = false;
                    }
                } else {
                    isVoid = false;
                }
            }
            if (isVoid) {
                sb.append("V");
            } else {
                TypeRef returnType = function.getReturnType();
                Intrinsics.checkNotNull(returnType);
                appendType(sb, returnType);
            }
        }
        String signature = sb.toString();
        Intrinsics.checkNotNullExpressionValue(signature, "StringBuilder().apply(builderAction).toString()");
        return signature;
    }

    /**
     * Returns "<class internal name>.<signature>", or null for local callables, callables not
     * directly in a class, classes with special names, or originals that are not simple functions.
     */
    public static final String internalNameOf(CallableDecl callable) {
        Intrinsics.checkNotNullParameter(callable, "<this>");
        if (DeclarationUtils.isLocal(callable)) {
            return null;
        }
        Declaration container = callable.getContainingDeclaration();
        ClassDecl classDecl = container instanceof ClassDecl ? (ClassDecl) container : null;
        if (classDecl == null) {
            return null;
        }
        if (classDecl.getName().special) {
            return null;
        }
        CallableDecl original = callable.getOriginal();
        SimpleFunctionDecl function = original instanceof SimpleFunctionDecl ? (SimpleFunctionDecl) original : null;
        if (function == null) {
            return null;
        }
        // defaults 3 sets both bits, so the return type and name are always included despite the
        // false arguments.
        String methodSignature = methodSignature(function, false, false, 3);
        ClassMapping classMapping = ClassMapping.INSTANCE;
        UnsafeQualifiedName fqName = DescriptorNames.fqNameSafe(classDecl).toUnsafe();
        Intrinsics.checkNotNullExpressionValue(fqName, "fqNameSafe.toUnsafe()");
        // Classes with a Java mapping use the mapped Java class's internal name.
        ClassIdentifier classId = classMapping.mapKotlinToJava(fqName);
        String internalName;
        if (classId != null) {
            internalName = InternalClassName.byClassId(classId).getInternalName();
            Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
        } else {
            internalName = TypeSignatures.computeInternalName(classDecl, TypeMappingDefaults.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        return internalName + "." + methodSignature;
    }

    /**
     * Union of all scope names. One null scope makes the whole result null, never partial; an
     * empty input gives an empty set.
     */
    public static final Set collectNames(Iterable iterable) {
        HashSet names = new HashSet<>();
        for (NameScope scope : (Iterable<NameScope>) iterable) {
            Set<Identifier> scopeNames = scope.getNames();
            if (scopeNames == null) {
                names = null;
                break;
            }
            MutableCollectionExtensions.addAll(names, scopeNames);
        }
        return names;
    }

    /**
     * Key form is "<full name>:<value>:<scopeQualifier>"; a null valued or null value leaves the
     * middle empty, as in "<full name>::<scopeQualifier>".
     */
    public static final String qualifierKey(ClassRef clazz, Valued valued, Valued scopeQualifier) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        String value = "";
        if (valued != null) {
            String value2 = valued.getValue();
            if (value2 != null) {
                value = value2;
            }
        }
        return ClassNames.fullName(clazz) + ':' + value + ':' + scopeQualifier;
    }

    public static final JvmTypeInfo jvmTypeOf(TypeRef type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return (JvmTypeInfo) TypeSignatures.mapType(type, TypeFactory.INSTANCE, MappingMode.DEFAULT, TypeMappingDefaults.INSTANCE, Callbacks.NO_OP);
    }

    /**
     * Fills destination completely or throws EOFException; returns the bytes copied, equal to
     * destination's remaining space on entry.
     */
    public static final int readPacketInto(Packet buffer, ByteBuffer destination) {
        try {
            int total = 0;
            while (destination.hasRemaining()) {
                Chunk chunk = buffer.prepareRead(1);
                // A null chunk means the packet has no more data.
                if (chunk == null) {
                    break;
                }
                int remaining = destination.remaining();
                BufferPositions positions = chunk.buffer;
                int available = positions.writePosition - positions.readPosition;
                // A chunk that fits is consumed whole and released with completeRead. For example,
                // 10 bytes from chunks of 6 and 8 take all 6, then 4.
                if (remaining >= available) {
                    ChunkReader.readFully(chunk, destination, available);
                    buffer.completeRead(chunk);
                    total += available;
                    continue;
                }
                ChunkReader.readFully(chunk, destination, remaining);
                int readPosition = chunk.buffer.readPosition;
                // A partly read chunk stays in the packet; moving the head keeps its unread bytes
                // for the next read.
                buffer.state.headPosition = readPosition;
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
     * Bit i of seen marks element i as read. Example: required 0b111 and seen 0b101 give missing
     * bit 1, so elementName(1) is reported. Only the first 32 elements are checked, and this
     * always throws.
     */
    public static final void throwMissingFields(int seen, int required, SchemaDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ArrayList<String> missingFields = new ArrayList<>();
        int missingBits = (~seen) & required;
        for (int index = 0; index < 32; index++) {
            if ((missingBits & 1) != 0) {
                missingFields.add(descriptor.elementName(index));
            }
            missingBits >>>= 1;
        }
        throw new MissingFieldException(missingFields, descriptor.serialName());
    }

    /**
     * The cast to T is unchecked, so any throwable passes through undeclared; the return type lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
