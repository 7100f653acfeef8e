package stickers.wastickers

import d.a.a.a.a
import d.a.a.a.l_2
import d.a.a.a.m_2
import d.a.a.a.n
import d.a.a.a.o
import d.a.a.a.p
import d.a.a.a.t.f_2
import d.a.a.a.t.g_2
import d.a.a.a.t.k_2
import d.a.a.a.t.s
import d.a.a.a.t.t

import l.e_2
import l.h_2
import l.i_2

import stickers.wastickers.type.CustomType

import kotlin.jvm.Transient

data class PackDetailsQuery(val id: String) : n<PackDetailsQuery.Data, PackDetailsQuery.Data, l_2.b> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The response data is returned unchanged, so Data is both the parsed and the wrapped type.
     */
    override fun wrapData(data: PackDetailsQuery.Data?): PackDetailsQuery.Data? = data

    /**
     * The only variable is "id". It must match $id in QUERY_DOCUMENT and the "variableName" bound
     * in Data.RESPONSE_FIELDS.
     */
    @Transient
    private val variables: l_2.b = object : l_2.b() {
        override fun marshaller(): f_2 {
            return object : f_2 {
                override fun marshal(writer: g_2) {
                    writer.b("id", CustomType.ID, this@PackDetailsQuery.id)
                }
            }
        }

        // A new map is built on every call, so callers that change it do not affect later calls.
        override fun valueMap(): Map<String, Any> {
            val valueMap = mutableMapOf<String, Any>()
            valueMap.put("id", this@PackDetailsQuery.id)
            return valueMap
        }
    }

    override fun variables(): l_2.b = variables

    override fun name(): d.a.a.a.m_2 = OPERATION_NAME

    override fun parse(source: h_2, scalarTypeAdapters: a): o<Data> {
        return t.b<Data>(source, this, scalarTypeAdapters)
    }

    /**
     * The byte-string overload copies into a buffer and then delegates, so both input forms parse
     * the same way.
     */
    override fun parse(byteString: i_2, scalarTypeAdapters: a): o<Data> {
        val buffer: e_2 = e_2()
        buffer.p0(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * The overloads without scalarTypeAdapters all fall back to a.c_3.
     */
    override fun parse(source: h_2): o<Data> {
        return parse(source, a.c_3)
    }

    override fun parse(byteString: i_2): o<Data> {
        return parse(byteString, a.c_3)
    }

    override fun responseFieldMapper(): d.a.a.a.t.m_2<Data> {
        return object : d.a.a.a.t.m_2<Data> {
            override fun map(responseReader: d.a.a.a.t.p): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun composeRequestBody(scalarTypeAdapters: a): i_2 {
        return d.a.a.a.t.h_2.a(this, false, true, scalarTypeAdapters)
    }

    /**
     * This gives the same result as the three-argument overload with autoPersistQueries false and
     * withQueryDocument true.
     */
    override fun composeRequestBody(): i_2 {
        return d.a.a.a.t.h_2.a(this, false, true, a.c_3)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: a): i_2 {
        return d.a.a.a.t.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * Each field selected here must keep a matching entry in the RESPONSE_FIELDS of Data,
         * StickerPack or Sticker. ${"$"} puts a literal $ into the raw string, and trimMargin
         * removes the leading | margin.
         */
        const val OPERATION_ID: String = "b5df10b0b1c8fabad030b1f45e1e49ba59ad64fd483415ed68b3fb73d2318741"
        val QUERY_DOCUMENT: String = k_2.a("""|query PackDetails(${"$"}id: ID!) {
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
        val OPERATION_NAME: m_2 = object : m_2 {
            override fun name(): String = "PackDetails"
        }
    }

    data class Data(val stickerPack: PackDetailsQuery.StickerPack?) : l_2.a {

        override fun marshaller(): d.a.a.a.t.n {
            return object : d.a.a.a.t.n {
                override fun marshal(writer: s) {
                    // A null stickerPack is passed on as null because of the safe call.
                    writer.c(RESPONSE_FIELDS[0], this@Data.stickerPack?.marshaller())
                }
            }
        }

        companion object {
            // The "id" argument of stickerPack is bound to the operation's "id" variable
            private val RESPONSE_FIELDS = arrayOf(
                p(p.d_2.OBJECT, "stickerPack", "stickerPack", mapOf(
                    "id" to
                        mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                ), true, listOf()
                ))

            operator fun invoke(reader: d.a.a.a.t.p): Data {
                return Data(reader.b<StickerPack>(RESPONSE_FIELDS[0]) { reader -> StickerPack.invoke(reader) })
            }

            fun Mapper(): d.a.a.a.t.m_2<PackDetailsQuery.Data> {
                return object : d.a.a.a.t.m_2<PackDetailsQuery.Data> {
                    override fun map(responseReader: d.a.a.a.t.p): PackDetailsQuery.Data {
                        return PackDetailsQuery.Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * __typename defaults only for direct construction, because invoke always passes the value it
     * reads.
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
         * The indices here and in invoke must follow the RESPONSE_FIELDS order, so reordering that
         * array breaks both.
         */
        fun marshaller(): d.a.a.a.t.n {
            return object : d.a.a.a.t.n {
                override fun marshal(writer: s) {
                    writer.e(RESPONSE_FIELDS[0], __typename)
                    // The cast assumes entry 1 stays the p.c built for CustomType.ID.
                    writer.b(RESPONSE_FIELDS[1] as p.c, id)
                    writer.e(RESPONSE_FIELDS[2], title)
                    writer.e(RESPONSE_FIELDS[3], author)
                    writer.a(RESPONSE_FIELDS[4], stickerCount)
                    writer.e(RESPONSE_FIELDS[5], thumbnail)
                    // The list is walked only when it is non-null.
                    writer.d(RESPONSE_FIELDS[6], stickers) { list, listItemWriter ->
                        if (list != null) {
                            list.forEach { value -> listItemWriter.a(value.marshaller()) }
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<p> = arrayOf(
                p.d("__typename", "__typename", null, false, null), p.a("id", "id", null, false, CustomType.ID, null),
                p.d("title", "title", null, false, null), p.d("author", "author", null, false, null),
                p.b("stickerCount", "stickerCount", null, true, null),
                p.d("thumbnail", "thumbnail", null, false, null),
                p.c("stickers", "stickers", null, false, null))


            /**
             * Every field except stickerCount uses !!, so a missing value throws
             * NullPointerException instead of producing a partial pack.
             */
            operator fun invoke(reader: d.a.a.a.t.p): StickerPack {
                return StickerPack(
                    reader.d(RESPONSE_FIELDS[0])!!, reader.a<String>(RESPONSE_FIELDS[1] as p.c)!!,
                    reader.d(RESPONSE_FIELDS[2])!!, reader.d(RESPONSE_FIELDS[3])!!,
                    reader.c(RESPONSE_FIELDS[4]),
                    reader.d(RESPONSE_FIELDS[5])!!,
                    reader.e(RESPONSE_FIELDS[6]) { reader -> reader.a { reader -> Sticker.invoke(reader) } }!!.map { it!! })
            }

            fun Mapper(): d.a.a.a.t.m_2<StickerPack> {
                return object : d.a.a.a.t.m_2<StickerPack> {
                    override fun map(responseReader: d.a.a.a.t.p): StickerPack {
                        return StickerPack.invoke(responseReader)
                    }
                }
            }
        }
    }

    data class Sticker(
        val __typename: String = "Sticker",
        val id: String,
        val stickerUrl: String
    ) {

        fun marshaller(): d.a.a.a.t.n {
            return object : d.a.a.a.t.n {
                override fun marshal(writer: s) {
                    writer.e(RESPONSE_FIELDS[0], __typename)
                    writer.b(RESPONSE_FIELDS[1] as p.c, id)
                    writer.e(RESPONSE_FIELDS[2], stickerUrl)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<p> = arrayOf(
                p.d("__typename", "__typename", null, false, null),
                p.a("id", "id", null, false, CustomType.ID, null),
                p.d("stickerUrl", "stickerUrl", null, false, null))


            /**
             * All three fields are required, and a null one throws NullPointerException.
             */
            operator fun invoke(reader: d.a.a.a.t.p): Sticker {
                return Sticker(
                    reader.d(RESPONSE_FIELDS[0])!!, reader.a<String>(RESPONSE_FIELDS[1] as p.c)!!,
                    reader.d(RESPONSE_FIELDS[2])!!)
            }

            fun Mapper(): d.a.a.a.t.m_2<Sticker> {
                return object : d.a.a.a.t.m_2<Sticker> {
                    override fun map(responseReader: d.a.a.a.t.p): Sticker {
                        return Sticker.invoke(responseReader)
                    }
                }
            }
        }
    }
}
