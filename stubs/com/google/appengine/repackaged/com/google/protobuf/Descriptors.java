// Stand-in for the repackaged protobuf runtime, holding only what the project calls.
package com.google.appengine.repackaged.com.google.protobuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds file descriptors from their serialized form and links them against their dependencies.
 */
public final class Descriptors
{
    private Descriptors()
    {
    }

    /**
     * A parsed and linked protobuf file descriptor.
     */
    public static final class FileDescriptor
    {
        private final String name;
        // Full names, each with a leading dot, of the messages and enums that this file declares.
        private final Set<String> types = new HashSet<>();

        private FileDescriptor(String name)
        {
            this.name = name;
        }

        /**
         * Receives the built descriptor, for the generated class to keep.
         */
        public interface InternalDescriptorAssigner
        {
            ExtensionRegistry assignDescriptors(FileDescriptor root);
        }

        /**
         * Joins the parts, reads them as a serialized FileDescriptorProto, checks the dependencies
         * against its imports, links each type name that its fields use and hands the result to
         * the assigner. Any fault throws an unchecked exception.
         */
        public static void internalBuildGeneratedFileFrom(String[] descriptorDataParts,
                FileDescriptor[] dependencies, InternalDescriptorAssigner descriptorAssigner)
        {
            // Each char of the data is one byte, and the names read from it are kept that way:
            // they are only compared with names read from other descriptor data.
            Map<Integer, List<String>> file = parse(String.join("", descriptorDataParts));
            FileDescriptor result = new FileDescriptor(last(file, 1));
            String pkg = last(file, 2);
            List<String> used = new ArrayList<>();
            declare(file, 4, 5, pkg.isEmpty() ? "" : "." + pkg, result.types, used);

            List<String> imports = file.getOrDefault(3, List.of());
            List<String> passed = new ArrayList<>();
            for (FileDescriptor dependency : dependencies) {
                passed.add(dependency.name);
            }
            if (!passed.equals(imports)) {
                throw new IllegalArgumentException(
                        result.name + " imports " + imports + " but was given " + passed);
            }
            // Beyond the imports, this stub checks only the type names that fields use; protobuf
            // validates and cross-links the whole file.
            for (String type : used) {
                boolean found = result.types.contains(type);
                for (FileDescriptor dependency : dependencies) {
                    found |= dependency.types.contains(type);
                }
                if (!found) {
                    throw new IllegalArgumentException(result.name + ": " + type + " is not defined");
                }
            }
            // This stub ignores the registry the assigner returns; protobuf reparses the
            // descriptor with that registry when it is not null.
            descriptorAssigner.assignDescriptors(result);
        }

        // Adds the full names of the messages and enums held under the given field numbers, and of
        // the types nested in them, to types, and the type names that their fields use to used.
        private static void declare(Map<Integer, List<String>> parent, int messageField,
                int enumField, String scope, Set<String> types, List<String> used)
        {
            for (String data : parent.getOrDefault(messageField, List.of())) {
                Map<Integer, List<String>> message = parse(data);
                String name = scope + "." + last(message, 1);
                types.add(name);
                for (String field : message.getOrDefault(2, List.of())) {
                    used.addAll(parse(field).getOrDefault(6, List.of()));
                }
                declare(message, 3, 4, name, types, used);
            }
            for (String data : parent.getOrDefault(enumField, List.of())) {
                types.add(scope + "." + last(parse(data), 1));
            }
        }

        // The last value of a string field, or "" where there is none.
        private static String last(Map<Integer, List<String>> message, int number)
        {
            List<String> values = message.getOrDefault(number, List.of(""));
            return values.get(values.size() - 1);
        }
    }

    // Reads one message in wire format, keeping its length-delimited fields by number. The others
    // are skipped by their wire type.
    private static Map<Integer, List<String>> parse(String data)
    {
        Map<Integer, List<String>> fields = new HashMap<>();
        int[] pos = {0};
        while (pos[0] < data.length()) {
            long tag = varint(data, pos);
            int wireType = (int) tag & 7;
            if (wireType == 0) {
                varint(data, pos);
                continue;
            }
            // An unknown wire type is given a negative length, and fails the check below with it.
            long length = wireType == 1 ? 8 : wireType == 5 ? 4
                    : wireType == 2 ? varint(data, pos) : -1;
            // Group wire types 3 and 4 fail here, unlike in protobuf, which skips groups.
            if (length < 0 || length > data.length() - pos[0]) {
                throw new IllegalArgumentException("Malformed descriptor data at byte " + pos[0]);
            }
            int start = pos[0];
            pos[0] += (int) length;
            if (wireType == 2) {
                fields.computeIfAbsent((int) (tag >>> 3), number -> new ArrayList<>())
                        .add(data.substring(start, pos[0]));
            }
        }
        return fields;
    }

    private static long varint(String data, int[] pos)
    {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            if (pos[0] >= data.length()) {
                throw new IllegalArgumentException("Malformed descriptor data: varint cut off");
            }
            char b = data.charAt(pos[0]++);
            value |= (long) (b & 0x7f) << shift;
            if (b < 0x80) {
                return value;
            }
        }
    }
}
