// Stand-in for the repackaged protobuf runtime, holding only what the project calls.
package com.google.appengine.repackaged.com.google.protobuf;

/**
 * The type that a descriptor assigner returns. The project's assigners return null, so it has no
 * members.
 */
public final class ExtensionRegistry
{
    private ExtensionRegistry()
    {
    }
}
