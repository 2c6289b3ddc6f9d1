/*
 * Builds a protocol buffer file descriptor when the class is initialized and publishes it in a
 * static field. A serialized descriptor, kept as escaped string literals, is passed to the
 * protobuf runtime along with the descriptor of the one file it depends on. The runtime parses and
 * links it, then calls back into an assigner that stores the result. Because reading the field
 * first runs the static block, callers only see the field after this work has finished.
 */
package com.google.appengine.tools.appstats;

import com.google.appengine.repackaged.com.google.protobuf.Descriptors;
import com.google.appengine.repackaged.com.google.protobuf.ExtensionRegistry;
import com.google.appengine.repackaged.com.google.storage.onestore.v3.proto2api.OnestoreEntityInternalDescriptors;

public class StatsProtosInternalDescriptors
{
    /**
     * Assigned only by the assigner callback below, never directly in the initializer, which is
     * why it cannot be final. If building the descriptor throws, class initialization fails and
     * the class cannot be used.
     */
    public static Descriptors.FileDescriptor descriptor;

    static {
        // The runtime joins these pieces back into one byte sequence before parsing, so where one
        // element ends and the next begins has no meaning. The escapes must stay byte-exact,
        // because any change alters the encoded descriptor and building it will fail or produce
        // different types.
        String descriptorData[] = {
                "\n\'apphosting/ext/appstats/datamodel.pr" +
                "oto\022\napphosting\032 storage/onestore/v3/en" +
                "tity.proto\"\261\001\n\026AggregateRpcStatsProto\022\031" +
                "\n\021service_call_name\030\001 \002(\t\022\035\n\025total_amou" +
                "nt_of_calls\030\003 \002(\003\022(\n total_cost_of_call" +
                "s_microdollars\030\004 \001(\003\0223\n\020total_billed_op" +
                "s\030\005 \003(\0132\031.apphosting.BilledOpProto\")\n\013Ke" +
                "yValProto\022\013\n\003key\030\001 \002(\t\022\r\n\005value\030\002 \002(\t\"\205" +
                "\001\n\017StackFrameProto\022\032\n\022class_or_file_name" +
                "\030\001 \002(\t\022\023\n\013line_number\030\002 \001(\005\022\025\n\rfunction_",
                "name\030\003 \002(\t\022*\n\tvariables\030\004 \003(\0132\027.apphosti" +
                "ng.KeyValProto\"\350\001\n\rBilledOpProto\022.\n\002op\030\001" +
                " \002(\0162\".apphosting.BilledOpProto.BilledOp" +
                "\022\017\n\007num_ops\030\002 \002(\005\"\225\001\n\010BilledOp\022\022\n\016DATASTO" +
                "RE_READ\020\000\022\023\n\017DATASTORE_WRITE\020\001\022\023\n\017DATAST" +
                "ORE_SMALL\020\002\022\022\n\016MAIL_RECIPIENT\020\003\022\020\n\014CHANN" +
                "EL_OPEN\020\004\022\017\n\013XMPP_STANZA\020\005\022\024\n\020CHANNEL_PR" +
                "ESENCE\020\006\"\242\002\n\031DatastoreCallDetailsProto\022\022" +
                "\n\nquery_kind\030\001 \001(\t\0226\n\016query_ancestor\030\002 \001" +
                "(\0132\036.storage_onestore_v3.Reference\022\030\n\020que" +
                "ry_thiscursor\030\003 \001(\006\022\030\n\020query_nextcursor\030",
                "\004 \001(\006\022\034\n\024get_successful_fetch\030\005 \003(\010\0221\n\tke" +
                "ys_read\030\006 \003(\0132\036.storage_onestore_v3.Refe" +
                "rence\0224\n\014keys_written\030\007 \003(\0132\036.storage_on" +
                "estore_v3.Reference\"\332\003\n\027IndividualRpcSta" +
                "tsProto\022\031\n\021service_call_name\030\001 \002(\t\022\034\n\024re" +
                "quest_data_summary\030\003 \001(\t\022\035\n\025response_dat" +
                "a_summary\030\004 \001(\t\022\023\n\013api_mcycles\030\005 \001(\003\022\030\n\020" +
                "api_milliseconds\030\013 \001(\003\022!\n\031start_offset_m" +
                "illiseconds\030\006 \002(\003\022 \n\025duration_millisecon" +
                "ds\030\007 \001(\003:\0010\022\023\n\tnamespace\030\010 \001(\t:\0\022\034\n\016was_s",
                "uccessful\030\t \001(\b:\004true\022/\n\ncall_stack\030\n \003(" +
                "\0132\033.apphosting.StackFrameProto\022@\n\021datasto" +
                "re_details\030\014 \001(\0132%.apphosting.DatastoreC" +
                "allDetailsProto\022\036\n\026call_cost_microdollars" +
                "\030\r \001(\003\022-\n\nbilled_ops\030\016 \003(\0132\031.apphosting." +
                "BilledOpProto\"\323\003\n\020RequestStatProto\022$\n\034sta" +
                "rt_timestamp_milliseconds\030\001 \002(\003\022\030\n\013http_" +
                "method\030\002 \001(\t:\003GET\022\024\n\thttp_path\030\003 \001(\t:\001/\022" +
                "\022\n\nhttp_query\030\004 \001(\t\022\030\n\013http_status\030\005 \001(\005:" +
                "\003200\022\035\n\025duration_milliseconds\030\006 \002(\003\022\023\n\013ap",
                "i_mcycles\030\007 \001(\003\022\031\n\021processor_mcycles\030\010 \001(" +
                "\003\0225\n\trpc_stats\030\t \003(\0132\".apphosting.Aggrega" +
                "teRpcStatsProto\022(\n\007cgi_env\030e \003(\0132\027.appho" +
                "sting.KeyValProto\022&\n\036overhead_walltime_mi" +
                "lliseconds\030f \001(\003\022\022\n\nuser_email\030g \001(\t\022\020\n\bi" +
                "s_admin\030h \001(\b\022=\n\020individual_stats\030k \003(\0132" +
                "#.apphosting.IndividualRpcStatsProtoB8\n#" +
                "com.google.appengine.tools.appstats \001(\002B" +
                "\013StatsProtosH\001"
        };

        // The runtime calls this once, after the descriptor has been parsed and its references to
        // the dependency file have been resolved.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                // The root is the fully linked descriptor, so the nested message and enum types
                // are reachable through it from this point on.
                descriptor = root;
                // Returning null tells the runtime that no extension registry is needed, so the
                // descriptor bytes are not parsed a second time.
                return null;
            }
        };

        // The dependency array must line up with the dependency list encoded in the serialized
        // data, since cross-file type references are resolved against it. Reading
        // OnestoreEntityInternalDescriptors.descriptor runs that class's static initializer first,
        // so its descriptor already exists when this one is linked.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        OnestoreEntityInternalDescriptors.descriptor,
                }, assigner);
    }
}
