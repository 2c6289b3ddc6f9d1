// Stand-in for the entity descriptor that the stats descriptor links against. It declares only
// Reference, the one type that the stats data takes from it.
package com.google.appengine.repackaged.com.google.storage.onestore.v3.proto2api;

import com.google.appengine.repackaged.com.google.protobuf.Descriptors;
import com.google.appengine.repackaged.com.google.protobuf.ExtensionRegistry;

/**
 * Holds the protobuf file descriptor for storage/onestore/v3/entity.proto, built once, when the
 * class is first initialized.
 */
public class OnestoreEntityInternalDescriptors
{
    /**
     * Stays null until the static initializer below has run.
     */
    public static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized protobuf file descriptor; the octal escapes stand for raw bytes.
        String descriptorData[] = {
                "\n storage/onestore/v3/entity.proto\022\023storage_one" +
                "store_v3\"\013\n\tReference"
        };

        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{}, assigner);
    }
}
