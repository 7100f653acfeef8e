/*
 * Defines an Apollo GraphQL query that fetches one sticker pack by ID, together with the typed
 * result model the response is parsed into. A PackDetailsQuery instance carries the id variable,
 * which is written into the request body through its variables marshaller. On the way back,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, which builds
 * StickerPack and its list of Sticker objects from their RESPONSE_FIELDS tables. Each marshaller
 * walks the same tables in the opposite direction to write a result back out, so reading and
 * writing share one field order.
 */
package stickers.wastickers

import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import stickers.wastickers.type.CustomType

import kotlin.jvm.Transient

/**
 * As a data class, two queries with the same id compare equal and share a hashCode. Data serves as
 * both the raw and the wrapped result type, so wrapData returns its argument unchanged.
 */
data class PackDetailsQuery(val id: String) : Query<PackDetailsQuery.Data, PackDetailsQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: PackDetailsQuery.Data?): PackDetailsQuery.Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // id is written as the custom scalar CustomType.ID rather than as a plain
                    // string, so any adapter registered for that type in the ScalarTypeAdapters
                    // applies when the request body is composed.
                    writer.writeCustom("id", CustomType.ID, this@PackDetailsQuery.id)
                }
            }
        }

        // Builds a fresh mutable map on every call; for id = "42" the result is {"id": "42"}.
        override fun valueMap(): Map<String, Any> {
            val valueMap = mutableMapOf<String, Any>()
            valueMap.put("id", this@PackDetailsQuery.id)
            return valueMap
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Reads the whole JSON response from source and builds Data through responseFieldMapper;
     * scalarTypeAdapters decodes custom scalars such as CustomType.ID.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into an in-memory okio Buffer, so the BufferedSource overload does the
     * actual parsing with the same adapters.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val buffer: Buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * The overloads without scalarTypeAdapters all fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The parser calls this to turn the top-level data object into Data; it delegates to
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passing false for autoPersistQueries and true for withQueryDocument sends the full query
        // text and does not use automatic persisted queries.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose both flags instead of the fixed false and true used by the other two
     * overloads.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * Returned by operationId(). The value is fixed here and is not computed from
         * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String = "b5df10b0b1c8fabad030b1f45e1e49ba59ad64fd483415ed68b3fb73d2318741"
        /**
         * Each ${"$"} produces a literal $ for the GraphQL variable inside the raw string,
         * trimMargin strips each line up to its leading |, and minify collapses the whitespace.
         * The selected fields must match the RESPONSE_FIELDS tables of StickerPack and Sticker,
         * because the readers look up values by those response names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""|query PackDetails(${"$"}id: ID!) {
          |  stickerPack(id: ${"$"}id) {
          |    __typename
          |    id
          |    title
          |    author
          |    stickerCount
          |    thumbnail
          |    stickers {
          |      __typename
          |      id
          |      stickerUrl
          |    }
          |  }
          |}""".trimMargin()

        )
        /**
         * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PackDetails"
        }
    }

    /**
     * stickerPack is nullable because forObject marks the field optional with true, so a pack that
     * comes back as null yields Data(null) rather than an error.
     */
    data class Data(val stickerPack: PackDetailsQuery.StickerPack?) : Operation.Data {

        /**
         * When stickerPack is null, null is written for the stickerPack object instead of a nested
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(RESPONSE_FIELDS[0], this@Data.stickerPack?.marshaller())
                }
            }
        }

        companion object {
            // The "id" argument of stickerPack is bound to the operation's "id" variable
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("stickerPack", "stickerPack", mapOf(
                    "id" to
                        mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                ), true, listOf()
                ))

            /**
             * readObject returns null for a null field, which becomes a null stickerPack.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<StickerPack>(RESPONSE_FIELDS[0]) { objectReader -> StickerPack.invoke(objectReader) })
            }

            /**
             * Same mapping as invoke, wrapped as a ResponseFieldMapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<PackDetailsQuery.Data> {
                return object : ResponseFieldMapper<PackDetailsQuery.Data> {
                    override fun map(responseReader: ResponseReader): PackDetailsQuery.Data {
                        return PackDetailsQuery.Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * __typename defaults to "StickerPack", so an instance can be built by hand without it.
     * stickerCount is the only nullable field, matching the optional flag in its RESPONSE_FIELDS
     * entry.
     */
    data class StickerPack(
        val __typename: String = "StickerPack",
        val id: String,
        val title: String,
        val author: String,
        val stickerCount: Int?,
        val thumbnail: String,
        val stickers: List<Sticker>
    ) {

        /**
         * Fields are written by index in RESPONSE_FIELDS order, so reordering that array means
         * updating these indexes too.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The cast assumes entry 1 stays the ResponseField.CustomTypeField built for CustomType.ID.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], title)
                    writer.writeString(RESPONSE_FIELDS[3], author)
                    writer.writeInt(RESPONSE_FIELDS[4], stickerCount)
                    writer.writeString(RESPONSE_FIELDS[5], thumbnail)
                    // Each sticker is written as a nested object through its own marshaller, in
                    // list order.
                    writer.writeList(RESPONSE_FIELDS[6], stickers) { list, listItemWriter ->
                        if (list != null) {
                            list.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Both marshaller and invoke rely on this index order: 0 __typename, 1 id, 2 title, 3
             * author, 4 stickerCount, 5 thumbnail, 6 stickers.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null), ResponseField.forString("author", "author", null, false, null),
                ResponseField.forInt("stickerCount", "stickerCount", null, true, null),
                ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                ResponseField.forList("stickers", "stickers", null, false, null))


            /**
             * Arguments are positional and must follow the constructor order. Each !! turns a
             * missing or null required field into a NullPointerException, while a null
             * stickerCount is passed through unchanged.
             */
            operator fun invoke(reader: ResponseReader): StickerPack {
                // The stickers list is read item by item into Sticker objects. The outer !!
                // rejects a null list, and map { it!! } rejects any null entry, so a response such
                // as [s1, null] fails instead of giving a list with gaps.
                return StickerPack(
                    reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readInt(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5])!!,
                    reader.readList(RESPONSE_FIELDS[6]) { listItemReader -> listItemReader.readObject { objectReader -> Sticker.invoke(objectReader) } }!!.map { it!! })
            }

            /**
             * Same mapping as invoke, wrapped as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<StickerPack> {
                return object : ResponseFieldMapper<StickerPack> {
                    override fun map(responseReader: ResponseReader): StickerPack {
                        return StickerPack.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * __typename defaults to "Sticker"; id and stickerUrl are required.
     */
    data class Sticker(
        val __typename: String = "Sticker",
        val id: String,
        val stickerUrl: String
    ) {

        /**
         * Writes in RESPONSE_FIELDS order: __typename, then id as CustomType.ID, then stickerUrl.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], stickerUrl)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("stickerUrl", "stickerUrl", null, false, null))


            /**
             * The !! on each field makes a sticker with a null or missing id or stickerUrl throw a
             * NullPointerException instead of being skipped, and that failure aborts parsing of
             * the whole pack.
             */
            operator fun invoke(reader: ResponseReader): Sticker {
                return Sticker(
                    reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2])!!)
            }

            /**
             * Same mapping as invoke, wrapped as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Sticker> {
                return object : ResponseFieldMapper<Sticker> {
                    override fun map(responseReader: ResponseReader): Sticker {
                        return Sticker.invoke(responseReader)
                    }
                }
            }
        }
    }
}
