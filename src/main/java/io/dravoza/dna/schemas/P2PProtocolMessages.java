package io.dravoza.dna.schemas;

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

public final class P2PProtocolMessages {
  private P2PProtocolMessages() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public enum MessageType
      implements Internal.EnumLite {
    /**
     * <code>CHUNK = 0;</code>
     */
    CHUNK(0),
    /**
     * <code>INFO = 1;</code>
     */
    INFO(1),
    /**
     * <code>HAS_SEGMENT_REQUEST = 2;</code>
     */
    HAS_SEGMENT_REQUEST(2),
    /**
     * <code>HAS_SEGMENT_ANSWER = 3;</code>
     */
    HAS_SEGMENT_ANSWER(3),
    /**
     * <code>CHUNKS_REQUEST = 4;</code>
     */
    CHUNKS_REQUEST(4),
    /**
     * <code>HEARTBEAT = 5;</code>
     */
    HEARTBEAT(5),
    /**
     * <code>CHUNK_MISSED = 6;</code>
     */
    CHUNK_MISSED(6),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>CHUNK = 0;</code>
     */
    public static final int CHUNK_VALUE = 0;
    /**
     * <code>INFO = 1;</code>
     */
    public static final int INFO_VALUE = 1;
    /**
     * <code>HAS_SEGMENT_REQUEST = 2;</code>
     */
    public static final int HAS_SEGMENT_REQUEST_VALUE = 2;
    /**
     * <code>HAS_SEGMENT_ANSWER = 3;</code>
     */
    public static final int HAS_SEGMENT_ANSWER_VALUE = 3;
    /**
     * <code>CHUNKS_REQUEST = 4;</code>
     */
    public static final int CHUNKS_REQUEST_VALUE = 4;
    /**
     * <code>HEARTBEAT = 5;</code>
     */
    public static final int HEARTBEAT_VALUE = 5;
    /**
     * <code>CHUNK_MISSED = 6;</code>
     */
    public static final int CHUNK_MISSED_VALUE = 6;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MessageType valueOf(int value) {
      return forNumber(value);
    }

    public static MessageType forNumber(int value) {
      switch (value) {
        case 0: return CHUNK;
        case 1: return INFO;
        case 2: return HAS_SEGMENT_REQUEST;
        case 3: return HAS_SEGMENT_ANSWER;
        case 4: return CHUNKS_REQUEST;
        case 5: return HEARTBEAT;
        case 6: return CHUNK_MISSED;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        MessageType> internalValueMap =
          new Internal.EnumLiteMap<MessageType>() {
            @Override
            public MessageType findValueByNumber(int number) {
              return MessageType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return MessageTypeVerifier.INSTANCE;
    }

    private static final class MessageTypeVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier           INSTANCE = new MessageTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return MessageType.forNumber(number) != null;
            }
          };

    private final int value;

    private MessageType(int value) {
      this.value = value;
    }
  }

  public  static final class Info extends
      GeneratedMessageLite<
          Info, Info.Builder> implements
      InfoOrBuilder {
    public static final int PLATFORM_FIELD_NUMBER = 1;
    public static final int PROPERTY_FIELD_NUMBER = 2;
    public static final int UANAME_FIELD_NUMBER = 3;
    public static final int UAOS_FIELD_NUMBER = 4;
    public static final int ANALYTICSTOKEN_FIELD_NUMBER = 5;
    public static final int P2PPROTOCOLVERSION_FIELD_NUMBER = 6;
    private java.lang.String platform_;
    private java.lang.String property_;
    private java.lang.String uaName_;
    private java.lang.String uaOs_;
    private java.lang.String analyticsToken_;
    private com.google.protobuf.ByteString p2PProtocolVersion_;

    private Info() {
      platform_ = "";
      property_ = "";
      uaName_ = "";
      uaOs_ = "";
      analyticsToken_ = "";
      p2PProtocolVersion_ = com.google.protobuf.ByteString.EMPTY;
    }

    @Override
    public java.lang.String getPlatform() {
      return platform_;
    }
    @Override
    public ByteString getPlatformBytes() {
      return ByteString.copyFromUtf8(platform_);
    }
    private void setPlatform(java.lang.String value) {
      value.getClass();
      platform_ = value;
    }
    private void clearPlatform() {
      platform_ = getDefaultInstance().getPlatform();
    }
    private void setPlatformBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      platform_ = value.toStringUtf8();
    }

    @Override
    public java.lang.String getProperty() {
      return property_;
    }
    @Override
    public ByteString getPropertyBytes() {
      return ByteString.copyFromUtf8(property_);
    }
    private void setProperty(java.lang.String value) {
      value.getClass();
      property_ = value;
    }
    private void clearProperty() {
      property_ = getDefaultInstance().getProperty();
    }
    private void setPropertyBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      property_ = value.toStringUtf8();
    }

    @Override
    public java.lang.String getUaName() {
      return uaName_;
    }
    @Override
    public ByteString getUaNameBytes() {
      return ByteString.copyFromUtf8(uaName_);
    }
    private void setUaName(java.lang.String value) {
      value.getClass();
      uaName_ = value;
    }
    private void clearUaName() {
      uaName_ = getDefaultInstance().getUaName();
    }
    private void setUaNameBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      uaName_ = value.toStringUtf8();
    }

    @Override
    public java.lang.String getUaOs() {
      return uaOs_;
    }
    @Override
    public ByteString getUaOsBytes() {
      return ByteString.copyFromUtf8(uaOs_);
    }
    private void setUaOs(java.lang.String value) {
      value.getClass();
      uaOs_ = value;
    }
    private void clearUaOs() {
      uaOs_ = getDefaultInstance().getUaOs();
    }
    private void setUaOsBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      uaOs_ = value.toStringUtf8();
    }

    @Override
    public java.lang.String getAnalyticsToken() {
      return analyticsToken_;
    }
    @Override
    public ByteString getAnalyticsTokenBytes() {
      return ByteString.copyFromUtf8(analyticsToken_);
    }
    private void setAnalyticsToken(java.lang.String value) {
      value.getClass();
      analyticsToken_ = value;
    }
    private void clearAnalyticsToken() {
      analyticsToken_ = getDefaultInstance().getAnalyticsToken();
    }
    private void setAnalyticsTokenBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      analyticsToken_ = value.toStringUtf8();
    }

    @Override
    public ByteString getP2PProtocolVersion() {
      return p2PProtocolVersion_;
    }
    private void setP2PProtocolVersion(ByteString value) {
      value.getClass();
      p2PProtocolVersion_ = value;
    }
    private void clearP2PProtocolVersion() {
      p2PProtocolVersion_ = getDefaultInstance().getP2PProtocolVersion();
    }

    public static Info parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Info parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Info parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Info parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Info parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Info parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Info parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Info parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Info parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Info parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Info parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Info parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Info prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Info, Builder> implements
        InfoOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.Info.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public java.lang.String getPlatform() {
        return instance.getPlatform();
      }
      @Override
      public com.google.protobuf.ByteString
          getPlatformBytes() {
        return instance.getPlatformBytes();
      }
      public Builder setPlatform(
          java.lang.String value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }
      public Builder setPlatformBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformBytes(value);
        return this;
      }

      @Override
      public java.lang.String getProperty() {
        return instance.getProperty();
      }
      @Override
      public com.google.protobuf.ByteString
          getPropertyBytes() {
        return instance.getPropertyBytes();
      }
      public Builder setProperty(
          java.lang.String value) {
        copyOnWrite();
        instance.setProperty(value);
        return this;
      }
      public Builder clearProperty() {
        copyOnWrite();
        instance.clearProperty();
        return this;
      }
      public Builder setPropertyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPropertyBytes(value);
        return this;
      }

      @Override
      public java.lang.String getUaName() {
        return instance.getUaName();
      }
      @Override
      public com.google.protobuf.ByteString
          getUaNameBytes() {
        return instance.getUaNameBytes();
      }
      public Builder setUaName(
          java.lang.String value) {
        copyOnWrite();
        instance.setUaName(value);
        return this;
      }
      public Builder clearUaName() {
        copyOnWrite();
        instance.clearUaName();
        return this;
      }
      public Builder setUaNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUaNameBytes(value);
        return this;
      }

      @Override
      public java.lang.String getUaOs() {
        return instance.getUaOs();
      }
      @Override
      public com.google.protobuf.ByteString
          getUaOsBytes() {
        return instance.getUaOsBytes();
      }
      public Builder setUaOs(
          java.lang.String value) {
        copyOnWrite();
        instance.setUaOs(value);
        return this;
      }
      public Builder clearUaOs() {
        copyOnWrite();
        instance.clearUaOs();
        return this;
      }
      public Builder setUaOsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUaOsBytes(value);
        return this;
      }

      @Override
      public java.lang.String getAnalyticsToken() {
        return instance.getAnalyticsToken();
      }
      @Override
      public com.google.protobuf.ByteString
          getAnalyticsTokenBytes() {
        return instance.getAnalyticsTokenBytes();
      }
      public Builder setAnalyticsToken(
          java.lang.String value) {
        copyOnWrite();
        instance.setAnalyticsToken(value);
        return this;
      }
      public Builder clearAnalyticsToken() {
        copyOnWrite();
        instance.clearAnalyticsToken();
        return this;
      }
      public Builder setAnalyticsTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAnalyticsTokenBytes(value);
        return this;
      }

      @Override
      public com.google.protobuf.ByteString getP2PProtocolVersion() {
        return instance.getP2PProtocolVersion();
      }
      public Builder setP2PProtocolVersion(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setP2PProtocolVersion(value);
        return this;
      }
      public Builder clearP2PProtocolVersion() {
        copyOnWrite();
        instance.clearP2PProtocolVersion();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Info();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "platform_",
              "property_",
              "uaName_",
              "uaOs_",
              "analyticsToken_",
              "p2PProtocolVersion_",
            };
            java.lang.String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Info> parser = PARSER;
          if (parser == null) {
            synchronized (Info.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Info>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final Info DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Info();
      GeneratedMessageLite.registerDefaultInstance(Info.class, DEFAULT_INSTANCE);
    }

    public static Info getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Info> PARSER;

    public static com.google.protobuf.Parser<Info> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface InfoOrBuilder extends
      MessageLiteOrBuilder {

    java.lang.String getPlatform();
    com.google.protobuf.ByteString
        getPlatformBytes();

    java.lang.String getProperty();
    com.google.protobuf.ByteString
        getPropertyBytes();

    java.lang.String getUaName();
    com.google.protobuf.ByteString
        getUaNameBytes();

    java.lang.String getUaOs();
    com.google.protobuf.ByteString
        getUaOsBytes();

    java.lang.String getAnalyticsToken();
    com.google.protobuf.ByteString
        getAnalyticsTokenBytes();

    com.google.protobuf.ByteString getP2PProtocolVersion();
  }
  public  static final class HasSegmentRequest extends
      GeneratedMessageLite<
          HasSegmentRequest, HasSegmentRequest.Builder> implements
      HasSegmentRequestOrBuilder {
    public static final int TRACK_FIELD_NUMBER = 1;
    public static final int SEGMENT_FIELD_NUMBER = 2;
    private long track_;
    private long segment_;

    private HasSegmentRequest() {
    }

    @Override
    public long getTrack() {
      return track_;
    }
    private void setTrack(long value) {
      track_ = value;
    }
    private void clearTrack() {
      track_ = 0L;
    }

    @Override
    public long getSegment() {
      return segment_;
    }
    private void setSegment(long value) {
      segment_ = value;
    }
    private void clearSegment() {
      segment_ = 0L;
    }

    public static HasSegmentRequest parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HasSegmentRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HasSegmentRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HasSegmentRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentRequest parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HasSegmentRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HasSegmentRequest, Builder> implements
        HasSegmentRequestOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTrack() {
        return instance.getTrack();
      }
      public Builder setTrack(long value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      @Override
      public long getSegment() {
        return instance.getSegment();
      }
      public Builder setSegment(long value) {
        copyOnWrite();
        instance.setSegment(value);
        return this;
      }
      public Builder clearSegment() {
        copyOnWrite();
        instance.clearSegment();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HasSegmentRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "track_",
              "segment_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002" +
                "\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<HasSegmentRequest> parser = PARSER;
          if (parser == null) {
            synchronized (HasSegmentRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HasSegmentRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final HasSegmentRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HasSegmentRequest();
      GeneratedMessageLite.registerDefaultInstance(HasSegmentRequest.class, DEFAULT_INSTANCE);
    }

    public static HasSegmentRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HasSegmentRequest> PARSER;

    public static com.google.protobuf.Parser<HasSegmentRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface HasSegmentRequestOrBuilder extends
      MessageLiteOrBuilder {

    long getTrack();

    long getSegment();
  }
  public  static final class SegmentInfo extends
      GeneratedMessageLite<
          SegmentInfo, SegmentInfo.Builder> implements
      SegmentInfoOrBuilder {
    public static final int TRACK_FIELD_NUMBER = 1;
    public static final int SEGMENT_FIELD_NUMBER = 2;
    public static final int SIZE_FIELD_NUMBER = 3;
    public static final int HASH_FIELD_NUMBER = 4;
    public static final int ISTRUSTED_FIELD_NUMBER = 5;
    private long track_;
    private long segment_;
    private int size_;
    private int hash_;
    private boolean isTrusted_;

    private SegmentInfo() {
    }

    @Override
    public long getTrack() {
      return track_;
    }
    private void setTrack(long value) {
      track_ = value;
    }
    private void clearTrack() {
      track_ = 0L;
    }

    @Override
    public long getSegment() {
      return segment_;
    }
    private void setSegment(long value) {
      segment_ = value;
    }
    private void clearSegment() {
      segment_ = 0L;
    }

    @Override
    public int getSize() {
      return size_;
    }
    private void setSize(int value) {
      size_ = value;
    }
    private void clearSize() {
      size_ = 0;
    }

    @Override
    public int getHash() {
      return hash_;
    }
    private void setHash(int value) {
      hash_ = value;
    }
    private void clearHash() {
      hash_ = 0;
    }

    @Override
    public boolean getIsTrusted() {
      return isTrusted_;
    }
    private void setIsTrusted(boolean value) {
      isTrusted_ = value;
    }
    private void clearIsTrusted() {
      isTrusted_ = false;
    }

    public static SegmentInfo parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SegmentInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SegmentInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SegmentInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SegmentInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SegmentInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SegmentInfo parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SegmentInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SegmentInfo parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SegmentInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SegmentInfo parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SegmentInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SegmentInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SegmentInfo, Builder> implements
        SegmentInfoOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.SegmentInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTrack() {
        return instance.getTrack();
      }
      public Builder setTrack(long value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      @Override
      public long getSegment() {
        return instance.getSegment();
      }
      public Builder setSegment(long value) {
        copyOnWrite();
        instance.setSegment(value);
        return this;
      }
      public Builder clearSegment() {
        copyOnWrite();
        instance.clearSegment();
        return this;
      }

      @Override
      public int getSize() {
        return instance.getSize();
      }
      public Builder setSize(int value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
      }
      public Builder clearSize() {
        copyOnWrite();
        instance.clearSize();
        return this;
      }

      @Override
      public int getHash() {
        return instance.getHash();
      }
      public Builder setHash(int value) {
        copyOnWrite();
        instance.setHash(value);
        return this;
      }
      public Builder clearHash() {
        copyOnWrite();
        instance.clearHash();
        return this;
      }

      @Override
      public boolean getIsTrusted() {
        return instance.getIsTrusted();
      }
      public Builder setIsTrusted(boolean value) {
        copyOnWrite();
        instance.setIsTrusted(value);
        return this;
      }
      public Builder clearIsTrusted() {
        copyOnWrite();
        instance.clearIsTrusted();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SegmentInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "track_",
              "segment_",
              "size_",
              "hash_",
              "isTrusted_",
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0003\u0002" +
                "\u0003\u0003\u000b\u0004\r\u0005\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SegmentInfo> parser = PARSER;
          if (parser == null) {
            synchronized (SegmentInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SegmentInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final SegmentInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SegmentInfo();
      GeneratedMessageLite.registerDefaultInstance(SegmentInfo.class, DEFAULT_INSTANCE);
    }

    public static SegmentInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SegmentInfo> PARSER;

    public static com.google.protobuf.Parser<SegmentInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SegmentInfoOrBuilder extends
      MessageLiteOrBuilder {

    long getTrack();

    long getSegment();

    int getSize();

    int getHash();

    boolean getIsTrusted();
  }
  public  static final class HasSegmentAnswer extends
      GeneratedMessageLite<
          HasSegmentAnswer, HasSegmentAnswer.Builder> implements
      HasSegmentAnswerOrBuilder {
    public static final int SEGMENTINFO_FIELD_NUMBER = 1;
    public static final int ISPUSHED_FIELD_NUMBER = 2;
    private SegmentInfo segmentInfo_;
    private boolean isPushed_;

    private HasSegmentAnswer() {
    }

    @Override
    public boolean hasSegmentInfo() {
      return segmentInfo_ != null;
    }
    @Override
    public SegmentInfo getSegmentInfo() {
      return segmentInfo_ == null ? SegmentInfo.getDefaultInstance() : segmentInfo_;
    }
    private void setSegmentInfo(SegmentInfo value) {
      value.getClass();
      segmentInfo_ = value;
    }
    private void mergeSegmentInfo(SegmentInfo value) {
      value.getClass();
      if (segmentInfo_ != null && segmentInfo_ != SegmentInfo.getDefaultInstance()) {
        segmentInfo_ = SegmentInfo.newBuilder(segmentInfo_).mergeFrom(value).buildPartial();
      } else {
        segmentInfo_ = value;
      }
    }
    private void clearSegmentInfo() {
      segmentInfo_ = null;
    }

    @Override
    public boolean getIsPushed() {
      return isPushed_;
    }
    private void setIsPushed(boolean value) {
      isPushed_ = value;
    }
    private void clearIsPushed() {
      isPushed_ = false;
    }

    public static HasSegmentAnswer parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HasSegmentAnswer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HasSegmentAnswer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HasSegmentAnswer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentAnswer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentAnswer parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentAnswer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentAnswer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HasSegmentAnswer prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HasSegmentAnswer, Builder> implements
        HasSegmentAnswerOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentAnswer.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasSegmentInfo() {
        return instance.hasSegmentInfo();
      }
      @Override
      public SegmentInfo getSegmentInfo() {
        return instance.getSegmentInfo();
      }
      public Builder setSegmentInfo(SegmentInfo value) {
        copyOnWrite();
        instance.setSegmentInfo(value);
        return this;
        }
      public Builder setSegmentInfo(
          SegmentInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSegmentInfo(builderForValue.build());
        return this;
      }
      public Builder mergeSegmentInfo(SegmentInfo value) {
        copyOnWrite();
        instance.mergeSegmentInfo(value);
        return this;
      }
      public Builder clearSegmentInfo() {
        copyOnWrite();
        instance.clearSegmentInfo();
        return this;
      }

      @Override
      public boolean getIsPushed() {
        return instance.getIsPushed();
      }
      public Builder setIsPushed(boolean value) {
        copyOnWrite();
        instance.setIsPushed(value);
        return this;
      }
      public Builder clearIsPushed() {
        copyOnWrite();
        instance.clearIsPushed();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HasSegmentAnswer();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "segmentInfo_",
              "isPushed_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002" +
                "\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<HasSegmentAnswer> parser = PARSER;
          if (parser == null) {
            synchronized (HasSegmentAnswer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HasSegmentAnswer>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final HasSegmentAnswer DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HasSegmentAnswer();
      GeneratedMessageLite.registerDefaultInstance(HasSegmentAnswer.class, DEFAULT_INSTANCE);
    }

    public static HasSegmentAnswer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HasSegmentAnswer> PARSER;

    public static com.google.protobuf.Parser<HasSegmentAnswer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface HasSegmentAnswerOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasSegmentInfo();
    SegmentInfo getSegmentInfo();

    boolean getIsPushed();
  }
  public  static final class ChunksRequest extends
      GeneratedMessageLite<
          ChunksRequest, ChunksRequest.Builder> implements
      ChunksRequestOrBuilder {
    public static final int TRACK_FIELD_NUMBER = 1;
    public static final int SEGMENT_FIELD_NUMBER = 2;
    public static final int REQUESTID_FIELD_NUMBER = 3;
    public static final int CHUNKBATCH_FIELD_NUMBER = 4;
    public static final int ISSAFE_FIELD_NUMBER = 5;
    private long track_;
    private long segment_;
    private int requestId_;
    private java.lang.String chunkBatch_;
    private boolean isSafe_;

    private ChunksRequest() {
      chunkBatch_ = "";
    }

    @Override
    public long getTrack() {
      return track_;
    }
    private void setTrack(long value) {
      track_ = value;
    }
    private void clearTrack() {
      track_ = 0L;
    }

    @Override
    public long getSegment() {
      return segment_;
    }
    private void setSegment(long value) {
      segment_ = value;
    }
    private void clearSegment() {
      segment_ = 0L;
    }

    @Override
    public int getRequestId() {
      return requestId_;
    }
    private void setRequestId(int value) {
      requestId_ = value;
    }
    private void clearRequestId() {
      requestId_ = 0;
    }

    @Override
    public java.lang.String getChunkBatch() {
      return chunkBatch_;
    }
    @Override
    public ByteString getChunkBatchBytes() {
      return ByteString.copyFromUtf8(chunkBatch_);
    }
    private void setChunkBatch(java.lang.String value) {
      value.getClass();
      chunkBatch_ = value;
    }
    private void clearChunkBatch() {
      chunkBatch_ = getDefaultInstance().getChunkBatch();
    }
    private void setChunkBatchBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      chunkBatch_ = value.toStringUtf8();
    }

    @Override
    public boolean getIsSafe() {
      return isSafe_;
    }
    private void setIsSafe(boolean value) {
      isSafe_ = value;
    }
    private void clearIsSafe() {
      isSafe_ = false;
    }

    public static ChunksRequest parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChunksRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChunksRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChunksRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChunksRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChunksRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChunksRequest parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChunksRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChunksRequest parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChunksRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChunksRequest parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChunksRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChunksRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ChunksRequest, Builder> implements
        ChunksRequestOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.ChunksRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTrack() {
        return instance.getTrack();
      }
      public Builder setTrack(long value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      @Override
      public long getSegment() {
        return instance.getSegment();
      }
      public Builder setSegment(long value) {
        copyOnWrite();
        instance.setSegment(value);
        return this;
      }
      public Builder clearSegment() {
        copyOnWrite();
        instance.clearSegment();
        return this;
      }

      @Override
      public int getRequestId() {
        return instance.getRequestId();
      }
      public Builder setRequestId(int value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }

      @Override
      public java.lang.String getChunkBatch() {
        return instance.getChunkBatch();
      }
      @Override
      public com.google.protobuf.ByteString
          getChunkBatchBytes() {
        return instance.getChunkBatchBytes();
      }
      public Builder setChunkBatch(
          java.lang.String value) {
        copyOnWrite();
        instance.setChunkBatch(value);
        return this;
      }
      public Builder clearChunkBatch() {
        copyOnWrite();
        instance.clearChunkBatch();
        return this;
      }
      public Builder setChunkBatchBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChunkBatchBytes(value);
        return this;
      }

      @Override
      public boolean getIsSafe() {
        return instance.getIsSafe();
      }
      public Builder setIsSafe(boolean value) {
        copyOnWrite();
        instance.setIsSafe(value);
        return this;
      }
      public Builder clearIsSafe() {
        copyOnWrite();
        instance.clearIsSafe();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ChunksRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "track_",
              "segment_",
              "requestId_",
              "chunkBatch_",
              "isSafe_",
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0003\u0002" +
                "\u0003\u0003\u000b\u0004\u0208\u0005\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ChunksRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ChunksRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ChunksRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final ChunksRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ChunksRequest();
      GeneratedMessageLite.registerDefaultInstance(ChunksRequest.class, DEFAULT_INSTANCE);
    }

    public static ChunksRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChunksRequest> PARSER;

    public static com.google.protobuf.Parser<ChunksRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ChunksRequestOrBuilder extends
      MessageLiteOrBuilder {

    long getTrack();

    long getSegment();

    int getRequestId();

    java.lang.String getChunkBatch();
    com.google.protobuf.ByteString
        getChunkBatchBytes();

    boolean getIsSafe();
  }
  public  static final class Heartbeat extends
      GeneratedMessageLite<
          Heartbeat, Heartbeat.Builder> implements
      HeartbeatOrBuilder {
    public static final int TRACK_FIELD_NUMBER = 1;
    private long track_;

    private Heartbeat() {
    }

    @Override
    public long getTrack() {
      return track_;
    }
    private void setTrack(long value) {
      track_ = value;
    }
    private void clearTrack() {
      track_ = 0L;
    }

    public static Heartbeat parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Heartbeat parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Heartbeat parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Heartbeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Heartbeat parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Heartbeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Heartbeat parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Heartbeat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Heartbeat parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Heartbeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Heartbeat parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Heartbeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Heartbeat prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Heartbeat, Builder> implements
        HeartbeatOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.Heartbeat.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTrack() {
        return instance.getTrack();
      }
      public Builder setTrack(long value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Heartbeat();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "track_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Heartbeat> parser = PARSER;
          if (parser == null) {
            synchronized (Heartbeat.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Heartbeat>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final Heartbeat DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Heartbeat();
      GeneratedMessageLite.registerDefaultInstance(Heartbeat.class, DEFAULT_INSTANCE);
    }

    public static Heartbeat getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Heartbeat> PARSER;

    public static Parser<Heartbeat> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface HeartbeatOrBuilder extends
      MessageLiteOrBuilder {

    long getTrack();
  }
}
