/*
 * Builds the GraphQL request that fetches one category by integer id, with its sticker packs, and
 * parses the reply into typed objects using the Apollo runtime. The query object supplies the
 * minified query text, the operation id and name, and an id variable that is exposed both as a map
 * and through a marshaller. OperationRequestBodyComposer turns these into request bytes. On the
 * way back, SimpleOperationResponseParser hands a ResponseReader to the mapper, which builds Data,
 * then Category, then each Pack. Each nested marshaller writes the same fields by the same
 * RESPONSE_FIELDS indexes, so readers and writers must change together.
 */
package stickers.wastickers

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller

import kotlin.jvm.Transient

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import stickers.wastickers.type.CustomType

/**
 * The only constructor value is id, so two queries with the same id are equal as data classes; the
 * variables object declared in the body does not take part in equals.
 */
data class CategoryDetailsQuery(val id: Int) : Query<CategoryDetailsQuery.Data, CategoryDetailsQuery.Data, Operation.Variables>
{

    companion object
    {
        // Returned by operationId() and handed to the request composer along with the query text,
        // whose use depends on the autoPersistQueries and withQueryDocument flags.
        const val OPERATION_ID: String =
                "a8562475f59daf9b4a5170c625fa40e811cac58a73b26bcdd0b884aa8ffa7dda"
        // The text is minified once, when the companion object loads. ${'$'} produces a literal
        // dollar sign so Kotlin does not read $id as a string template. Fields selected here must
        // match the RESPONSE_FIELDS arrays below, or reading the reply fails.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CategoryDetails(${'$'}id:Int!) {\n" +
                "  category(id: ${'$'}id) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    title\n" +
                "    packs {\n" +
                "      __typename\n" +
                "      id\n" +
                "      title\n" +
                "      author\n" +
                "      thumbnail\n" +
                "      stickerCount\n" +
                "    }\n" +
                "  }\n" +
                "}")
        val OPERATION_NAME: OperationName = object : OperationName
        {
            override fun name() = "CategoryDetails"
        }
    }
    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    /**
     * The anonymous object reads id from the enclosing query on every call, and valueMap builds a
     * fresh map each time it is called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables()
    {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["id"] = this@CategoryDetailsQuery.id
        }

        // Writes id as an Int to match the Int! type declared for $id in the query text.
        override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller { writer -> writer.writeInt("id", this@CategoryDetailsQuery.id) }

    }

    override fun variables() = variables

    /**
     * The runtime calls this mapper with a reader over the reply's data object, which starts the
     * Data, Category, Pack chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }


    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The shorter overloads fix autoPersistQueries to false and withQueryDocument to true; the
     * no-argument form also uses the default scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Data serves as both the data type and the wrapped type, so it is returned as is.
     */
    override fun wrapData(data: Data?) = data
    override fun parse(source: BufferedSource,
                       scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The ByteString is written into a fresh okio Buffer so the BufferedSource overload can do the
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)


    /**
     * category is nullable because its response field is flagged optional, so a null category in
     * the reply yields Data(null) rather than an error.
     */
    data class Data(val category: Category?) : Operation.Data
    {
        companion object
        {
            // The arguments map binds the field's id argument to the operation variable named id,
            // not to a literal value.
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("category", "category", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), true, emptyList()))
            operator fun invoke(reader: ResponseReader): Data
            {
                val category = reader.readObject<Category>(RESPONSE_FIELDS[0]) { objectReader -> Category(objectReader) }
                return Data(category)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }

        // A null category passes null to writeObject through the safe call.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], category?.marshaller())
        }
    }

    /**
     * The __typename default applies only when a Category is built by hand; invoke always passes
     * the value it read.
     */
    data class Category(val __typename: String = "Category", val id: String, val title: String, val packs: List<Pack>)
    {
        companion object
        {
            // The invoke and marshaller code reads these by index, so reordering breaks them;
            // index 1 is cast to CustomTypeField there.
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forList("packs", "packs", null, false, null))
            operator fun invoke(reader: ResponseReader): Category
            {
                // The !! throws NullPointerException when a field declared non-null is missing
                // from the reply.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The cast relies on forCustomType returning a CustomTypeField for the custom ID
                // type; it throws ClassCastException if this entry moves.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                // The !! rejects a null list, and map { it!! } rejects any null element, so packs
                // ends up as a list of non-null Pack values.
                val packs = reader.readList<Pack>(RESPONSE_FIELDS[3]) { listItemReader ->
                    listItemReader.readObject<Pack> { objectReader -> Pack(objectReader) }
                }!!.map { it!! }
                return Category(__typename, id, title, packs)
            }

            fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(RESPONSE_FIELDS[2], title)
            // Each pack is written as a nested object through its own marshaller; value? skips
            // writing when the list passed in is null.
            it.writeList(RESPONSE_FIELDS[3], packs) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }
    }

    /**
     * stickerCount is the only nullable property here, matching the true optional flag on its
     * forInt field.
     */
    data class Pack(val __typename: String = "StickerPack", val id: String, val title: String, val author: String, val thumbnail: String, val stickerCount: Int?)
    {
        companion object
        {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forString("author", "author", null, false, null),
                    ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                    ResponseField.forInt("stickerCount", "stickerCount", null, true, null))
            operator fun invoke(reader: ResponseReader): Pack
            {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Uses the same CustomTypeField cast as in Category, so index 1 must stay the
                // custom ID field.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val author = reader.readString(RESPONSE_FIELDS[3])!!
                val thumbnail = reader.readString(RESPONSE_FIELDS[4])!!
                // There is no !! here, so a missing or null stickerCount stays null.
                val stickerCount = reader.readInt(RESPONSE_FIELDS[5])
                return Pack(__typename, id, title, author, thumbnail, stickerCount)
            }

            fun Mapper(): ResponseFieldMapper<Pack> = ResponseFieldMapper { invoke(it) }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(RESPONSE_FIELDS[2], title)
            it.writeString(RESPONSE_FIELDS[3], author)
            it.writeString(RESPONSE_FIELDS[4], thumbnail)
            // A null stickerCount is passed straight to writeInt.
            it.writeInt(RESPONSE_FIELDS[5], stickerCount)
        }
    }
}
