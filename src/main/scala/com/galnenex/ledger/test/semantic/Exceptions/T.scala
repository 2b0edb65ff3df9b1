/*
 * Binds a ledger template whose one field is a party: a case class, plus a companion that acts as
 * a function from the party to T. The companion gives the per-field view used by the type
 * encoding, syntax for exercising Archive, and conversions to and from the RPC record form.
 * fieldEncoding builds the view of the "p" field that encoding then wraps into a record mapped
 * both ways to T.
 */
package com.galnenex.ledger.test.semantic.Exceptions

import com.galnenex.ledger.api.v1.{value => rpcvalue}
import com.galnenex.ledger.client.binding.encoding.{ExerciseOn, LfEncodable, LfTypeEncoding, RecordView}
import com.galnenex.ledger.client.binding.{DamlCodecs => D, Primitive => P, _}
import com.galnenex.ledger.client.binding.Primitive.Update
import com.galnenex.ledger.test.semantic.DA.Internal.Template.Archive
import com.galnenex.ledger.test.semantic.`Package IDs`
import scala.language.higherKinds
import scalaz.~>

final case class T(p: P.Party) extends Template[T] {
  protected[this] override def templateCompanion(implicit ` d`: Compat.DummyImplicit) =
    T
}
object T extends TemplateCompanion[T] with (P.Party => T) {
  trait view[C[_]] extends RecordView[C, view] { self =>
    val p: C[P.Party]
    /**
     * Applies the transformation to the single field, so the view moves to another functor with
     * the same shape.
     */
    override final def hoist[D[_]](` f`: C ~> D): view[D] =
      new view[D] {
        val p = ` f`(self.p)
      }
  }
  override val id = ` templateId`(`Package IDs`.Exceptions, "Exceptions", "T")
  implicit final class `T syntax`[+ExOn](private val id: ExOn) extends AnyVal {
    def exerciseArchive(actor: P.Party, choiceArgument: Archive)(
        implicit ` exOn`: ExerciseOn[ExOn, T]): Update[P.Unit] =
      ` exercise`(
        actor,
        id,
        "Archive",
        Some(Value.encode(choiceArgument)(Archive.`Archive Value`))
      )
    /**
     * Supplies an empty Archive() as the choice argument.
     */
    def exerciseArchive(actor: P.Party)(implicit ` exOn`: ExerciseOn[ExOn, T]): Update[P.Unit] =
      exerciseArchive(actor, Archive())
  }
  type key = Nothing
  /**
   * Archive is the only choice named in the consuming set.
   */
  override val consumingChoices: Set[P.ChoiceId] = P.ChoiceId.subst(Set("Archive"))
  override def toNamedArguments(` self`: T) =
    ` arguments`(("p", Value.encode(` self`.p)(D.valueParty)))
  // Accepts a single field, either unlabelled or labelled "p".
  override def fromNamedArguments(` r`: rpcvalue.Record) =
    if (` r`.fields.length == 1)
      ` r`.fields(0) match {
        // A field with no value, or with any other label, falls through to None.
        case rpcvalue.RecordField("" | "p", Some(zv0)) =>
          for {
            // If the value does not decode as a party, the for-comprehension yields None instead
            // of a T.
            z0 <- Value.decode(zv0)(D.valueParty)
          } yield T(p = z0)
        case _ => None
      }
    else None
  override def fieldEncoding(lte: LfTypeEncoding): view[lte.Field] = {
    import lte._
    new view[Field] {
      val p = field("p", LfEncodable.encoding[P.Party](lte))
    }
  }
  override def encoding(lte: LfTypeEncoding)(`view `: view[lte.Field]): lte.Out[T] = {
    import lte._
    import `view `._
    // xmapN builds T from the decoded field and takes p back out when encoding, keeping both
    // directions in step.
    record(
      ` dataTypeId`,
      RecordFields.xmapN(fields(p))({ case p => T(p) })({ case T(p) => p })
    )
  }
}
