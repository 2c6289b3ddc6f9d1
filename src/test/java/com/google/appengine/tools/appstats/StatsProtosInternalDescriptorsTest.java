package com.google.appengine.tools.appstats;

import static org.junit.Assert.assertNotNull;

import com.google.appengine.repackaged.com.google.storage.onestore.v3.proto2api.OnestoreEntityInternalDescriptors;
import org.junit.Test;

public class StatsProtosInternalDescriptorsTest
{
    /**
     * Reading the field initializes the class, which parses its data and links it against the
     * entity descriptor; any fault there throws instead.
     */
    @Test
    public void descriptorIsBuiltAndLinked()
    {
        assertNotNull(StatsProtosInternalDescriptors.descriptor);
        // Initializing this class builds the entity descriptor; any fault in that build throws
        // instead of leaving the field null.
        assertNotNull(OnestoreEntityInternalDescriptors.descriptor);
    }
}
