/*
 * Defines a GraphQL query with no variables that fetches every category together with its sticker
 * packs, for use with the Apollo runtime. Outgoing requests are built from the query document and
 * operation id. Incoming response bytes go through SimpleOperationResponseParser, which calls
 * responseFieldMapper, and that reads Data, then each Category, then each Pack. The marshallers
 * write the same fields back out in the reverse direction. Each nested type keeps a positional
 * RESPONSE_FIELDS array that both its reader and its marshaller index by number, so the two must
 * stay in the same order.
 */
package stickers.wastickers

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import stickers.wastickers.type.CustomType

/**
 * Data serves as both the raw and the wrapped result type, and the query takes no variables.
 */
class CategoryListQuery : Query<CategoryListQuery.Data, CategoryListQuery.Data, Operation.Variables> {
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Because the raw and wrapped types are the same, the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Behaves the same as Data.Mapper(): the root of the response is read straight into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data.invoke(responseReader)
        }
    }

    /**
     * Defaults to autoPersistQuery false and withQueryDocument true, so the full query text goes
     * into the request body.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    /**
     * Every composeRequestBody overload ends up here.
     */
    override fun composeRequestBody(autoPersistQuery: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wrapping the bytes in an okio Buffer lets the ByteString overloads share the
        // BufferedSource path.
        val buffer = Buffer().write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource):Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Every parse overload ends up here, and the parser builds Data through responseFieldMapper().
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * This data class defines response structure.
     */
    data class Data(
        val categories: List<Category?>
    ) : Operation.Data {
        companion object {
            /**
             * Holds one required list field, categories, with no arguments and no conditions.
             * Data.invoke and the marshaller both read it as index 0.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("categories", "categories", null, false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    Data.invoke(responseReader)
                }
            }

            /**
             * If the categories list comes back null, the !! throws a NullPointerException. The
             * element type is nullable, so individual null categories are kept rather than
             * rejected.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                categories = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Category.invoke(objectReader) }
                }!!
            )
        }
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], categories) { list, listItemWriter ->
                    if (list != null) {
                        for (category in list) {
                            // A null category is passed to writeObject as null, so a null entry in
                            // the list is written in place and not skipped.
                            listItemWriter.writeObject(category?.marshaller())
                        }
                    }
                }
            }
        }
    }

    /**
     * This data class defines response structure.
     */
    data class Category(
        val __typename: String = "Category",
        val id: String,
        val title: String,
        val packs: List<Pack>
    ) {
        companion object {
            /**
             * The order here is a contract. Index 0 is __typename, 1 is id, 2 is title and 3 is
             * packs, and both invoke and marshaller use these indices.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forList("packs", "packs", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Category> {
                return ResponseFieldMapper { responseReader ->
                    Category.invoke(responseReader)
                }
            }

            /**
             * Every field is required. A missing __typename, id, title or packs list throws at its
             * !!. Packs are checked twice: first the list itself, then each element through map {
             * it!! }. For example, a packs array of [pack, null] throws instead of producing a
             * Category.
             */
            operator fun invoke(reader: ResponseReader): Category {
                return Category(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    title = reader.readString(RESPONSE_FIELDS[2])!!,
                    packs = reader.readList<Pack>(RESPONSE_FIELDS[3]) { listItemReader ->
                        listItemReader.readObject { objectReader -> Pack.invoke(objectReader) }
                    }!!.map { it!! }
                )
            }
        }
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is written through the custom-type path with CustomType.ID, matching the way
                // invoke reads it.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title)
                // The packs property is never null, so the null check on list only guards the
                // callback signature.
                writer.writeList(RESPONSE_FIELDS[3], packs) { list, listItemWriter ->
                    if (list != null) {
                        for (pack in list) {
                            listItemWriter.writeObject(pack.marshaller())
                        }
                    }
                }
            }
        }
    }

    /**
     * This data class defines response structure.
     */
    data class Pack(
        val __typename: String = "StickerPack",
        val id: String,
        val title: String,
        val author: String,
        val thumbnail: String,
        val stickerCount: Int?
    ) {
        companion object {
            /**
             * stickerCount is the only field declared optional, passed as true here. The five
             * other fields are required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("author", "author", null, false, null),
                ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                ResponseField.forInt("stickerCount", "stickerCount", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Pack> {
                return ResponseFieldMapper { responseReader ->
                    Pack.invoke(responseReader)
                }
            }

            /**
             * The string fields are forced non-null with !!. stickerCount is read as is, so a
             * response without a count yields a Pack whose stickerCount is null.
             */
            operator fun invoke(reader: ResponseReader): Pack {
                return Pack(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    title = reader.readString(RESPONSE_FIELDS[2])!!,
                    author = reader.readString(RESPONSE_FIELDS[3])!!,
                    thumbnail = reader.readString(RESPONSE_FIELDS[4])!!,
                    stickerCount = reader.readInt(RESPONSE_FIELDS[5])
                )
            }
        }
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], author)
                writer.writeString(RESPONSE_FIELDS[4], thumbnail)
                // A null stickerCount is passed to writeInt unchanged.
                writer.writeInt(RESPONSE_FIELDS[5], stickerCount)
            }
        }
    }


    companion object {
        const val OPERATION_ID = "04f3546baede0f464e95d55464dbcd81c89947dcb386d57d5fb37083bc3a8946"
        /**
         * Built once when the companion is initialized, in minified form. Every selected field
         * name here has to appear in the matching RESPONSE_FIELDS array, or its reader will not
         * find the value.
         */
        val QUERY_DOCUMENT: String = (QueryDocumentMinifier.minify("query CategoryList {\n" +
                "  categories {\n" +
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
                "}"
                ))
        /**
         * name() returns "CategoryList", the same name that appears in the query document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CategoryList"
            }
        }
    }
}
