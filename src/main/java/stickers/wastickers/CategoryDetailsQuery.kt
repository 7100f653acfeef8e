package stickers.wastickers

import d.a.a.a.l_2
import d.a.a.a.m_2
import d.a.a.a.n
import d.a.a.a.o
import d.a.a.a.p
import d.a.a.a.t.f_2
import d.a.a.a.t.k_2
import d.a.a.a.t.t

import kotlin.jvm.Transient

import l.e_2
import l.i_2

import stickers.wastickers.type.CustomType

/**
 * One query for a category by id; id is its only variable, and each overload below fills in
 * default flags or adapters.
 */
data class CategoryDetailsQuery(val id: Int) : n<CategoryDetailsQuery.Data, CategoryDetailsQuery.Data, l_2.b>
{

    companion object
    {
        const val OPERATION_ID: String =
                "a8562475f59daf9b4a5170c625fa40e811cac58a73b26bcdd0b884aa8ffa7dda"
        val QUERY_DOCUMENT: String = k_2.a("query CategoryDetails(${'$'}id:Int!) {\n" +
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
        val OPERATION_NAME: m_2 = object : m_2
        {
            override fun name() = "CategoryDetails"
        }
    }
    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    /**
     * Not a constructor property, so the data class's equals, hashCode and copy ignore it; copy
     * builds a fresh one bound to the new id.
     */
    @Transient
    private val variables: l_2.b = object : l_2.b()
    {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key "id" must match $id in QUERY_DOCUMENT and the variableName in Data's
            // RESPONSE_FIELDS, or the argument is not bound.
            this["id"] = this@CategoryDetailsQuery.id
        }

        override fun marshaller(): f_2 =
                f_2 { writer -> writer.a("id", this@CategoryDetailsQuery.id) }

    }

    override fun variables() = variables

    override fun responseFieldMapper(): d.a.a.a.t.m_2<Data> = d.a.a.a.t.m_2 { Data(it) }


    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: d.a.a.a.a): i_2 =
            d.a.a.a.t.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    fun composeRequestBody(scalarTypeAdapters: d.a.a.a.a): i_2 =
            d.a.a.a.t.h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * Defaults: autoPersistQueries off and the query document included, as in the overload above.
     */
    fun composeRequestBody(): i_2 = d.a.a.a.t.h_2.a(this, false, true, d.a.a.a.a.c_3)

    override fun wrapData(data: Data?) = data
    override fun parse(source: l.h_2,
                       scalarTypeAdapters: d.a.a.a.a): o<Data> = t.b(source, this, scalarTypeAdapters)

    fun parse(source: l.h_2): o<Data> = parse(source, d.a.a.a.a.c_3)

    fun parse(byteString: i_2, scalarTypeAdapters: d.a.a.a.a): o<Data> =
            parse(e_2().apply { p0(byteString) }, scalarTypeAdapters)

    fun parse(byteString: i_2): o<Data> =
            parse(byteString, d.a.a.a.a.c_3)


    data class Data(val category: Category?) : l_2.a
    {
        companion object
        {
            private val RESPONSE_FIELDS = arrayOf(
                    p(p.d_2.OBJECT, "category", "category", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), true, emptyList()))
            operator fun invoke(reader: d.a.a.a.t.p): Data
            {
                // A null category yields Data(null) rather than an exception.
                val category = reader.b<Category>(RESPONSE_FIELDS[0]) { reader -> Category(reader) }
                return Data(category)
            }

            fun Mapper(): d.a.a.a.t.m_2<Data> = d.a.a.a.t.m_2 { invoke(it) }
        }

        override fun marshaller(): d.a.a.a.t.n = d.a.a.a.t.n {
            // Writes null when category is absent.
            it.c(RESPONSE_FIELDS[0], category?.marshaller())
        }
    }

    data class Category(val __typename: String = "Category", val id: String, val title: String, val packs: List<Pack>)
    {
        companion object
        {
            // The invoke and marshaller code reads these by index, so reordering breaks them;
            // index 1 is cast to p.c there.
            private val RESPONSE_FIELDS = arrayOf(
                    p.d("__typename", "__typename", null, false, null),
                    p.a("id", "id", null, false, CustomType.ID, null),
                    p.d("title", "title", null, false, null),
                    p.c("packs", "packs", null, false, null))
            operator fun invoke(reader: d.a.a.a.t.p): Category
            {
                val __typename = reader.d(RESPONSE_FIELDS[0])!!
                // The cast relies on p.a returning a p.c for the custom ID type; it throws
                // ClassCastException if this entry moves.
                val id = reader.a<String>(RESPONSE_FIELDS[1] as p.c)!!
                val title = reader.d(RESPONSE_FIELDS[2])!!
                // A null packs list or any null element throws NullPointerException; an empty list
                // passes.
                val packs = reader.e<Pack>(RESPONSE_FIELDS[3]) { reader ->
                    reader.a<Pack> { reader -> Pack(reader) }
                }!!.map { it!! }
                return Category(__typename, id, title, packs)
            }

            fun Mapper(): d.a.a.a.t.m_2<Category> = d.a.a.a.t.m_2 { invoke(it) }
        }

        fun marshaller(): d.a.a.a.t.n = d.a.a.a.t.n {
            it.e(RESPONSE_FIELDS[0], __typename)
            it.b(RESPONSE_FIELDS[1] as p.c, id)
            it.e(RESPONSE_FIELDS[2], title)
            // Packs are written in list order, each through its own marshaller.
            it.d(RESPONSE_FIELDS[3], packs) { value, listItemWriter ->
                value?.forEach { listItemWriter.a(it.marshaller()) }
            }
        }
    }

    data class Pack(val __typename: String = "StickerPack", val id: String, val title: String, val author: String, val thumbnail: String, val stickerCount: Int?)
    {
        companion object
        {
            private val RESPONSE_FIELDS = arrayOf(
                    p.d("__typename", "__typename", null, false, null),
                    p.a("id", "id", null, false, CustomType.ID, null),
                    p.d("title", "title", null, false, null),
                    p.d("author", "author", null, false, null),
                    p.d("thumbnail", "thumbnail", null, false, null),
                    p.b("stickerCount", "stickerCount", null, true, null))
            operator fun invoke(reader: d.a.a.a.t.p): Pack
            {
                val __typename = reader.d(RESPONSE_FIELDS[0])!!
                val id = reader.a<String>(RESPONSE_FIELDS[1] as p.c)!!
                val title = reader.d(RESPONSE_FIELDS[2])!!
                val author = reader.d(RESPONSE_FIELDS[3])!!
                val thumbnail = reader.d(RESPONSE_FIELDS[4])!!
                // The only Pack field read without !!, so a missing count becomes null instead of
                // throwing.
                val stickerCount = reader.c(RESPONSE_FIELDS[5])
                return Pack(__typename, id, title, author, thumbnail, stickerCount)
            }

            fun Mapper(): d.a.a.a.t.m_2<Pack> = d.a.a.a.t.m_2 { invoke(it) }
        }

        fun marshaller(): d.a.a.a.t.n = d.a.a.a.t.n {
            it.e(RESPONSE_FIELDS[0], __typename)
            it.b(RESPONSE_FIELDS[1] as p.c, id)
            it.e(RESPONSE_FIELDS[2], title)
            it.e(RESPONSE_FIELDS[3], author)
            it.e(RESPONSE_FIELDS[4], thumbnail)
            it.a(RESPONSE_FIELDS[5], stickerCount)
        }
    }
}
