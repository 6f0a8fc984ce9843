package io.dravoza.dna.schemas;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SignalingMessages {
    private SignalingMessages() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ConnectionMessage
        extends GeneratedMessageLite<ConnectionMessage, io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder>
        implements ConnectionMessageOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int SENDERID_FIELD_NUMBER = 2;
        public static final int CONNECTIONID_FIELD_NUMBER = 3;
        public static final int SDP_FIELD_NUMBER = 4;
        public static final int ACCEPTED_FIELD_NUMBER = 5;
        public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
        private static final ConnectionMessage DEFAULT_INSTANCE;
        private static volatile Parser<ConnectionMessage> PARSER;
        private int type_;
        private String senderId_ = "";
        private String connectionId_ = "";
        private Sdp sdp_;
        private boolean accepted_;
        private ByteString protocolVersion_;

        private ConnectionMessage() {
            this.protocolVersion_ = ByteString.EMPTY;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType() {
            io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type result = io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.forNumber(this.type_);
            return result == null ? io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.UNRECOGNIZED : result;
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        private void setType(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type value) {
            this.type_ = value.getNumber();
        }

        private void clearType() {
            this.type_ = 0;
        }

        public String getSenderId() {
            return this.senderId_;
        }

        public ByteString getSenderIdBytes() {
            return ByteString.copyFromUtf8(this.senderId_);
        }

        private void setSenderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.senderId_ = value;
            }
        }

        private void clearSenderId() {
            this.senderId_ = getDefaultInstance().getSenderId();
        }

        private void setSenderIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.senderId_ = value.toStringUtf8();
        }

        public String getConnectionId() {
            return this.connectionId_;
        }

        public ByteString getConnectionIdBytes() {
            return ByteString.copyFromUtf8(this.connectionId_);
        }

        private void setConnectionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.connectionId_ = value;
            }
        }

        private void clearConnectionId() {
            this.connectionId_ = getDefaultInstance().getConnectionId();
        }

        private void setConnectionIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.connectionId_ = value.toStringUtf8();
        }

        public boolean hasSdp() {
            return this.sdp_ != null;
        }

        public Sdp getSdp() {
            return this.sdp_ == null ? io.dravoza.dna.schemas.SignalingMessages.Sdp.getDefaultInstance() : this.sdp_;
        }

        private void setSdp(Sdp value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sdp_ = value;
            }
        }

        private void mergeSdp(Sdp value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                if (this.sdp_ != null && this.sdp_ != io.dravoza.dna.schemas.SignalingMessages.Sdp.getDefaultInstance()) {
                    this.sdp_ = io.dravoza.dna.schemas.SignalingMessages.Sdp.newBuilder(this.sdp_).mergeFrom(value).buildPartial();
                } else {
                    this.sdp_ = value;
                }

            }
        }

        private void clearSdp() {
            this.sdp_ = null;
        }

        public boolean getAccepted() {
            return this.accepted_;
        }

        private void setAccepted(boolean value) {
            this.accepted_ = value;
        }

        private void clearAccepted() {
            this.accepted_ = false;
        }

        public ByteString getProtocolVersion() {
            return this.protocolVersion_;
        }

        private void setProtocolVersion(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.protocolVersion_ = value;
            }
        }

        private void clearProtocolVersion() {
            this.protocolVersion_ = getDefaultInstance().getProtocolVersion();
        }

        public static ConnectionMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConnectionMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectionMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConnectionMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectionMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConnectionMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectionMessage parseFrom(InputStream input) throws IOException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectionMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectionMessage parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionMessage)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectionMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionMessage)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectionMessage parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectionMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionMessage)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder newBuilder() {
            return (io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder newBuilder(ConnectionMessage prototype) {
            return (io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte)1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"type_", "senderId_", "connectionId_", "sdp_", "accepted_", "protocolVersion_"};
                    String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002Ȉ\u0003Ȉ\u0004\t\u0005\u0007\u0006\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case NEW_MUTABLE_INSTANCE:
                    return new ConnectionMessage();
                case NEW_BUILDER:
                    return new io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ConnectionMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized(ConnectionMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ConnectionMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            DEFAULT_INSTANCE = new ConnectionMessage();
            registerDefaultInstance(ConnectionMessage.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage, io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder> implements ConnectionMessageOrBuilder {
            private Builder() {
                super(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.DEFAULT_INSTANCE);
            }

            public int getTypeValue() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getTypeValue();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setTypeValue(int value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setTypeValue(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getType();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setType(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setType(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder clearType() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).clearType();
                return this;
            }

            public String getSenderId() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getSenderId();
            }

            public ByteString getSenderIdBytes() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getSenderIdBytes();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setSenderId(String value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setSenderId(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder clearSenderId() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).clearSenderId();
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setSenderIdBytes(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setSenderIdBytes(value);
                return this;
            }

            public String getConnectionId() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getConnectionId();
            }

            public ByteString getConnectionIdBytes() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getConnectionIdBytes();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setConnectionId(String value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setConnectionId(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder clearConnectionId() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).clearConnectionId();
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setConnectionIdBytes(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setConnectionIdBytes(value);
                return this;
            }

            public boolean hasSdp() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).hasSdp();
            }

            public Sdp getSdp() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getSdp();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setSdp(Sdp value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setSdp(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp.Builder builderForValue) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setSdp(builderForValue.build());
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder mergeSdp(Sdp value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).mergeSdp(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder clearSdp() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).clearSdp();
                return this;
            }

            public boolean getAccepted() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getAccepted();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setAccepted(boolean value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setAccepted(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder clearAccepted() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).clearAccepted();
                return this;
            }

            public ByteString getProtocolVersion() {
                return ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).getProtocolVersion();
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder setProtocolVersion(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).setProtocolVersion(value);
                return this;
            }

            public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Builder clearProtocolVersion() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage)this.instance).clearProtocolVersion();
                return this;
            }
        }

        public static enum Type implements Internal.EnumLite {
            ANSWER(0),
            OFFER(1),
            UNRECOGNIZED(-1);

            public static final int ANSWER_VALUE = 0;
            public static final int OFFER_VALUE = 1;
            private static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                public Type findValueByNumber(int number) {
                    return Type.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static Type valueOf(int value) {
                return forNumber(value);
            }

            public static Type forNumber(int value) {
                switch(value) {
                    case 0:
                        return ANSWER;
                    case 1:
                        return OFFER;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return TypeVerifier.INSTANCE;
            }

            private Type(int value) {
                this.value = value;
            }

            private static final class TypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new TypeVerifier();

                private TypeVerifier() {
                }

                public boolean isInRange(int number) {
                    return Type.forNumber(number) != null;
                }
            }
        }
    }

    public interface ConnectionMessageOrBuilder extends MessageLiteOrBuilder {
        int getTypeValue();

        io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType();

        String getSenderId();

        ByteString getSenderIdBytes();

        String getConnectionId();

        ByteString getConnectionIdBytes();

        boolean hasSdp();

        Sdp getSdp();

        boolean getAccepted();

        ByteString getProtocolVersion();
    }

    public static final class Sdp extends GeneratedMessageLite<Sdp, Sdp.Builder> implements SdpOrBuilder {
        public static final int ICEUFRAG_FIELD_NUMBER = 1;
        public static final int ICEPWD_FIELD_NUMBER = 2;
        public static final int DTLSFINGERPRINT_FIELD_NUMBER = 3;
        public static final int ICECANDIDATES_FIELD_NUMBER = 4;
        private static final Sdp DEFAULT_INSTANCE;
        private static volatile Parser<Sdp> PARSER;
        private String iceUfrag_ = "";
        private String icePwd_ = "";
        private ByteString dtlsFingerprint_;
        private Internal.ProtobufList<IceCandidate> iceCandidates_;

        private Sdp() {
            this.dtlsFingerprint_ = ByteString.EMPTY;
            this.iceCandidates_ = emptyProtobufList();
        }

        public String getIceUfrag() {
            return this.iceUfrag_;
        }

        public ByteString getIceUfragBytes() {
            return ByteString.copyFromUtf8(this.iceUfrag_);
        }

        private void setIceUfrag(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.iceUfrag_ = value;
            }
        }

        private void clearIceUfrag() {
            this.iceUfrag_ = getDefaultInstance().getIceUfrag();
        }

        private void setIceUfragBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.iceUfrag_ = value.toStringUtf8();
        }

        public String getIcePwd() {
            return this.icePwd_;
        }

        public ByteString getIcePwdBytes() {
            return ByteString.copyFromUtf8(this.icePwd_);
        }

        private void setIcePwd(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.icePwd_ = value;
            }
        }

        private void clearIcePwd() {
            this.icePwd_ = getDefaultInstance().getIcePwd();
        }

        private void setIcePwdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.icePwd_ = value.toStringUtf8();
        }

        public ByteString getDtlsFingerprint() {
            return this.dtlsFingerprint_;
        }

        private void setDtlsFingerprint(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.dtlsFingerprint_ = value;
            }
        }

        private void clearDtlsFingerprint() {
            this.dtlsFingerprint_ = getDefaultInstance().getDtlsFingerprint();
        }

        public List<IceCandidate> getIceCandidatesList() {
            return this.iceCandidates_;
        }

        public List<? extends IceCandidateOrBuilder> getIceCandidatesOrBuilderList() {
            return this.iceCandidates_;
        }

        public int getIceCandidatesCount() {
            return this.iceCandidates_.size();
        }

        public IceCandidate getIceCandidates(int index) {
            return (IceCandidate)this.iceCandidates_.get(index);
        }

        public IceCandidateOrBuilder getIceCandidatesOrBuilder(int index) {
            return (IceCandidateOrBuilder)this.iceCandidates_.get(index);
        }

        private void ensureIceCandidatesIsMutable() {
            if (!this.iceCandidates_.isModifiable()) {
                this.iceCandidates_ = GeneratedMessageLite.mutableCopy(this.iceCandidates_);
            }

        }

        private void setIceCandidates(int index, IceCandidate value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureIceCandidatesIsMutable();
                this.iceCandidates_.set(index, value);
            }
        }

        private void addIceCandidates(IceCandidate value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureIceCandidatesIsMutable();
                this.iceCandidates_.add(value);
            }
        }

        private void addIceCandidates(int index, IceCandidate value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureIceCandidatesIsMutable();
                this.iceCandidates_.add(index, value);
            }
        }

        private void addAllIceCandidates(Iterable<? extends IceCandidate> values) {
            this.ensureIceCandidatesIsMutable();
            AbstractMessageLite.addAll(values, this.iceCandidates_);
        }

        private void clearIceCandidates() {
            this.iceCandidates_ = emptyProtobufList();
        }

        private void removeIceCandidates(int index) {
            this.ensureIceCandidatesIsMutable();
            this.iceCandidates_.remove(index);
        }

        public static Sdp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Sdp)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Sdp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Sdp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Sdp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Sdp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Sdp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Sdp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Sdp parseFrom(InputStream input) throws IOException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Sdp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Sdp parseDelimitedFrom(InputStream input) throws IOException {
            return (Sdp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Sdp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Sdp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Sdp parseFrom(CodedInputStream input) throws IOException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Sdp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Sdp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Sdp prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte)1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"iceUfrag_", "icePwd_", "dtlsFingerprint_", "iceCandidates_", io.dravoza.dna.schemas.SignalingMessages.IceCandidate.class};
                    String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\n\u0004\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case NEW_MUTABLE_INSTANCE:
                    return new Sdp();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Sdp> parser = PARSER;
                    if (parser == null) {
                        synchronized(Sdp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Sdp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Sdp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            DEFAULT_INSTANCE = new Sdp();
            registerDefaultInstance(Sdp.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<io.dravoza.dna.schemas.SignalingMessages.Sdp, Builder> implements SdpOrBuilder {
            private Builder() {
                super(io.dravoza.dna.schemas.SignalingMessages.Sdp.DEFAULT_INSTANCE);
            }

            public String getIceUfrag() {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIceUfrag();
            }

            public ByteString getIceUfragBytes() {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIceUfragBytes();
            }

            public Builder setIceUfrag(String value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setIceUfrag(value);
                return this;
            }

            public Builder clearIceUfrag() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).clearIceUfrag();
                return this;
            }

            public Builder setIceUfragBytes(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setIceUfragBytes(value);
                return this;
            }

            public String getIcePwd() {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIcePwd();
            }

            public ByteString getIcePwdBytes() {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIcePwdBytes();
            }

            public Builder setIcePwd(String value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setIcePwd(value);
                return this;
            }

            public Builder clearIcePwd() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).clearIcePwd();
                return this;
            }

            public Builder setIcePwdBytes(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setIcePwdBytes(value);
                return this;
            }

            public ByteString getDtlsFingerprint() {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getDtlsFingerprint();
            }

            public Builder setDtlsFingerprint(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setDtlsFingerprint(value);
                return this;
            }

            public Builder clearDtlsFingerprint() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).clearDtlsFingerprint();
                return this;
            }

            public List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> getIceCandidatesList() {
                return Collections.unmodifiableList(((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIceCandidatesList());
            }

            public int getIceCandidatesCount() {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIceCandidatesCount();
            }

            public IceCandidate getIceCandidates(int index) {
                return ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).getIceCandidates(index);
            }

            public Builder setIceCandidates(int index, IceCandidate value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setIceCandidates(index, value);
                return this;
            }

            public Builder setIceCandidates(int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).setIceCandidates(index, builderForValue.build());
                return this;
            }

            public Builder addIceCandidates(IceCandidate value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).addIceCandidates(value);
                return this;
            }

            public Builder addIceCandidates(int index, IceCandidate value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).addIceCandidates(index, value);
                return this;
            }

            public Builder addIceCandidates(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).addIceCandidates(builderForValue.build());
                return this;
            }

            public Builder addIceCandidates(int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).addIceCandidates(index, builderForValue.build());
                return this;
            }

            public Builder addAllIceCandidates(Iterable<? extends IceCandidate> values) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).addAllIceCandidates(values);
                return this;
            }

            public Builder clearIceCandidates() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).clearIceCandidates();
                return this;
            }

            public Builder removeIceCandidates(int index) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.Sdp)this.instance).removeIceCandidates(index);
                return this;
            }
        }
    }

    public interface SdpOrBuilder extends MessageLiteOrBuilder {
        String getIceUfrag();

        ByteString getIceUfragBytes();

        String getIcePwd();

        ByteString getIcePwdBytes();

        ByteString getDtlsFingerprint();

        List<IceCandidate> getIceCandidatesList();

        IceCandidate getIceCandidates(int index);

        int getIceCandidatesCount();
    }

    public static final class IceCandidate extends GeneratedMessageLite<IceCandidate, IceCandidate.Builder> implements IceCandidateOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int GLOBALADDRESS_FIELD_NUMBER = 2;
        public static final int LOCALADDRESS_FIELD_NUMBER = 3;
        private static final IceCandidate DEFAULT_INSTANCE;
        private static volatile Parser<IceCandidate> PARSER;
        private int code_;
        private ByteString globalAddress_;
        private ByteString localAddress_;

        private IceCandidate() {
            this.globalAddress_ = ByteString.EMPTY;
            this.localAddress_ = ByteString.EMPTY;
        }

        public int getCodeValue() {
            return this.code_;
        }

        public IceCode getCode() {
            IceCode result = IceCode.forNumber(this.code_);
            return result == null ? IceCode.UNRECOGNIZED : result;
        }

        private void setCodeValue(int value) {
            this.code_ = value;
        }

        private void setCode(IceCode value) {
            this.code_ = value.getNumber();
        }

        private void clearCode() {
            this.code_ = 0;
        }

        public ByteString getGlobalAddress() {
            return this.globalAddress_;
        }

        private void setGlobalAddress(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.globalAddress_ = value;
            }
        }

        private void clearGlobalAddress() {
            this.globalAddress_ = getDefaultInstance().getGlobalAddress();
        }

        public ByteString getLocalAddress() {
            return this.localAddress_;
        }

        private void setLocalAddress(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.localAddress_ = value;
            }
        }

        private void clearLocalAddress() {
            this.localAddress_ = getDefaultInstance().getLocalAddress();
        }

        public static IceCandidate parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (IceCandidate)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IceCandidate parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (IceCandidate)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IceCandidate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IceCandidate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IceCandidate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IceCandidate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IceCandidate parseFrom(InputStream input) throws IOException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IceCandidate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IceCandidate parseDelimitedFrom(InputStream input) throws IOException {
            return (IceCandidate)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IceCandidate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (IceCandidate)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IceCandidate parseFrom(CodedInputStream input) throws IOException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IceCandidate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (IceCandidate)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IceCandidate prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte)1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"code_", "globalAddress_", "localAddress_"};
                    String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\n\u0003\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case NEW_MUTABLE_INSTANCE:
                    return new IceCandidate();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IceCandidate> parser = PARSER;
                    if (parser == null) {
                        synchronized(IceCandidate.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static IceCandidate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IceCandidate> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            DEFAULT_INSTANCE = new IceCandidate();
            registerDefaultInstance(IceCandidate.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<io.dravoza.dna.schemas.SignalingMessages.IceCandidate, Builder> implements IceCandidateOrBuilder {
            private Builder() {
                super(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.DEFAULT_INSTANCE);
            }

            public int getCodeValue() {
                return ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).getCodeValue();
            }

            public Builder setCodeValue(int value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).setCodeValue(value);
                return this;
            }

            public IceCode getCode() {
                return ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).getCode();
            }

            public Builder setCode(IceCode value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).clearCode();
                return this;
            }

            public ByteString getGlobalAddress() {
                return ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).getGlobalAddress();
            }

            public Builder setGlobalAddress(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).setGlobalAddress(value);
                return this;
            }

            public Builder clearGlobalAddress() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).clearGlobalAddress();
                return this;
            }

            public ByteString getLocalAddress() {
                return ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).getLocalAddress();
            }

            public Builder setLocalAddress(ByteString value) {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).setLocalAddress(value);
                return this;
            }

            public Builder clearLocalAddress() {
                this.copyOnWrite();
                ((io.dravoza.dna.schemas.SignalingMessages.IceCandidate)this.instance).clearLocalAddress();
                return this;
            }
        }

        public static enum IceCode implements Internal.EnumLite {
            HOST(0),
            SRFLX(1),
            UNRECOGNIZED(-1);

            public static final int HOST_VALUE = 0;
            public static final int SRFLX_VALUE = 1;
            private static final Internal.EnumLiteMap<IceCode> internalValueMap = new Internal.EnumLiteMap<IceCode>() {
                public IceCode findValueByNumber(int number) {
                    return IceCode.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static IceCode valueOf(int value) {
                return forNumber(value);
            }

            public static IceCode forNumber(int value) {
                switch(value) {
                    case 0:
                        return HOST;
                    case 1:
                        return SRFLX;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<IceCode> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return IceCodeVerifier.INSTANCE;
            }

            private IceCode(int value) {
                this.value = value;
            }

            private static final class IceCodeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new IceCodeVerifier();

                private IceCodeVerifier() {
                }

                public boolean isInRange(int number) {
                    return IceCode.forNumber(number) != null;
                }
            }
        }
    }

    public interface IceCandidateOrBuilder extends MessageLiteOrBuilder {
        int getCodeValue();

        IceCandidate.IceCode getCode();

        ByteString getGlobalAddress();

        ByteString getLocalAddress();
    }
}
