// Stand-in for the ledger's API values and its Scala bindings.
import com.galnenex.ledger.api.v1.{value => rpcvalue}
import scalaz.~>

package com.galnenex.ledger.api.v1.value {
  sealed trait Value
  final case class Party(party: String) extends Value
  final case class Record(fields: Seq[RecordField]) extends Value
  final case class RecordField(label: String, value: Option[Value])
  final case class Identifier(packageId: String, moduleName: String, entityName: String)
}

package com.galnenex.ledger.client.binding {
  import encoding._
  import Primitive._

  object Compat { type DummyImplicit = scala.DummyImplicit }

  object Primitive {
    type Party = String
    type Unit = scala.Unit
    type ChoiceId = String
    object ChoiceId { def subst[F[_]](fs: F[String]): F[ChoiceId] = fs }
    final case class ContractId[T](contractId: String)
    final case class Update[+A](actor: Party, templateId: rpcvalue.Identifier, contractId: String,
        choice: ChoiceId, argument: Option[rpcvalue.Value])
  }

  final case class Value[A](write: A => rpcvalue.Value, read: PartialFunction[rpcvalue.Value, A])
  object Value {
    def encode[A](a: A)(value: Value[A]) = value.write(a)
    def decode[A](v: rpcvalue.Value)(value: Value[A]) = value.read.lift(v)
  }

  object DamlCodecs {
    val valueParty: Value[Party] = Value(rpcvalue.Party, { case rpcvalue.Party(p) => p })
  }

  abstract class Template[T] {
    protected[this] def templateCompanion(implicit d: Compat.DummyImplicit): TemplateCompanion[T]
  }

  abstract class TemplateCompanion[T] {
    type view[C[_]]
    val id: rpcvalue.Identifier
    val consumingChoices: Set[ChoiceId]
    def toNamedArguments(t: T): rpcvalue.Record
    def fromNamedArguments(r: rpcvalue.Record): Option[T]
    def fieldEncoding(lte: LfTypeEncoding): view[lte.Field]
    def encoding(lte: LfTypeEncoding)(view: view[lte.Field]): lte.Out[T]
    protected val ` templateId` = rpcvalue.Identifier
    protected def ` dataTypeId` = id
    protected def ` arguments`(fields: (String, rpcvalue.Value)*) =
      rpcvalue.Record(fields.map(f => rpcvalue.RecordField(f._1, Some(f._2))))
    protected def ` exercise`[On, Out](actor: Party, receiver: On, choice: ChoiceId, argument: Option[rpcvalue.Value])(
        implicit on: ExerciseOn[On, T]): Update[Out] =
      Update(actor, id, on.contractId(receiver), choice, argument)
  }

  package encoding {
    trait ExerciseOn[-On, T] { def contractId(on: On): String }
    object ExerciseOn { implicit def onContractId[T]: ExerciseOn[ContractId[T], T] = _.contractId }

    trait RecordView[C[_], Self[_[_]]] { def hoist[D[_]](f: C ~> D): Self[D] }

    class LfTypeEncoding {
      type Out[A] = String
      type Field[A] = String
      type RecordFields[A] = String
      object RecordFields { def xmapN[A, B](fs: RecordFields[A])(f: A => B)(g: B => A): RecordFields[B] = fs }
      val party = "Party"
      def field(name: String, o: String) = s"$name: $o"
      def fields[A](f: Field[A]): RecordFields[A] = f
      def record(id: rpcvalue.Identifier, fields: String) = s"${id.entityName}($fields)"
    }

    trait LfEncodable[A] { def encoding(lte: LfTypeEncoding): String }
    object LfEncodable {
      def encoding[A](lte: LfTypeEncoding)(implicit e: LfEncodable[A]) = e.encoding(lte)
      implicit val party: LfEncodable[Party] = _.party
    }
  }
}
