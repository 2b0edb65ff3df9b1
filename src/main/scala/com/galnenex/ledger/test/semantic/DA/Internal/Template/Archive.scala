/*
 * Binds the field-less Archive choice argument to an empty record.
 */
package com.galnenex.ledger.test.semantic.DA.Internal.Template

import com.galnenex.ledger.api.v1.{value => rpcvalue}
import com.galnenex.ledger.client.binding.Value

final case class Archive()
object Archive {
  implicit val `Archive Value`: Value[Archive] =
    // Reading matches only a record with no fields; any other value leaves it undefined.
    Value(_ => rpcvalue.Record(Nil), { case rpcvalue.Record(Seq()) => Archive() })
}
