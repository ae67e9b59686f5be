/*
 * Evaluates one fixed, straight-line network of bitwise AND, OR, XOR and AND-NOT operations over
 * the integer words held in a shared BitsliceState, writing every result back into that same
 * object. The constructor only keeps a reference to the state. permute then reads and rewrites its
 * fields in place, so whatever else holds that state sees the new words after each call. Every
 * operator works bit by bit, so each bit position of the words is processed on its own, with no
 * carries or shifts between positions. Many fields serve first as incoming values and later as
 * scratch, so at any step a field means whatever the nearest earlier assignment left in it.
 */
package unnamed;

/**
 * One round of the bitsliced transform, applied to the shared state words.
 * The input and output buffers are not touched.
 */
final class BitsliceRound implements BlockTransform {
    /**
     * The only state of this transform. The reference is final, but the fields behind it are
     * rewritten by every permute call. Any other object holding the same BitsliceState sees those
     * writes, so two round objects built on one state feed each other's results.
     */
    private final BitsliceState state;

    /**
     * Stores the given reference as it is. A null state is accepted here and only fails, with a
     * NullPointerException, on the first field access in permute.
     */
    BitsliceRound(final BitsliceState state) {
        this.state = state;
    }

    /**
     * Runs the whole operation list once, top to bottom, with no branches or loops, so the same
     * steps execute whatever the word values are. The result lives only in the fields of state. A
     * second call starts from the words the first call left, so two calls differ from one. Since ~
     * is applied to these fields they are integral words, and every line is a bitwise combination,
     * so bit k of any result depends only on bit k of the operands.
     */
    @Override
    public final void permute(final byte[] input,
                              final byte[] output) {
        // Reads t1, t2, t3 and t4 with the values they arrive with. Per bit, with t1=0, t2=1,
        // t3=1, t4=0: t1 becomes 0 ^ 1 = 1, then t3 & ~1 = 0, then 0 ^ 0 = 0. The XOR into t5
        // below therefore leaves that bit of t5 unchanged.
        this.state.t1 ^= this.state.t2;
        this.state.t1 = this.state.t3 & ~this.state.t1;
        this.state.t1 ^= this.state.t4;
        this.state.t5 ^= this.state.t1;
        // t1 is reused to hold t6 | t5. It is not assigned again until t16 is XORed into it far
        // below, in the t154 block, so a write to t1 anywhere in between would alter that later
        // step.
        this.state.t1 = this.state.t6 | this.state.t5;
        // t4 briefly holds t7 | t5. The XORs into t11 and t16 below read that value, so both must
        // stay above the reassignment t4 = t9 & t5.
        this.state.t4 = this.state.t7 | this.state.t5;
        // t2 = t5 & t7 lives only until t2 is set to t5 & t6 a few lines down. Its two readers,
        // the t8 line and the t4 ^= t2 line, must remain above that overwrite.
        this.state.t2 = this.state.t5 & this.state.t7;
        this.state.t8 = this.state.t9 & this.state.t2;
        // t10 = t7 ^ t5 is the shared operand of the following lines through t14 and of the t19 ^=
        // t10 step. All of them come before t10 is reset to (t9 & t5) ^ t7.
        this.state.t10 = this.state.t7 ^ this.state.t5;
        this.state.t11 = this.state.t9 & ~this.state.t10;
        this.state.t11 ^= this.state.t4;
        // These two lines give (t9 & t10) ^ t10, which equals t10 & ~t9: t9=1, t10=1 gives 1 ^ 1 =
        // 0; t9=0, t10=1 gives 0 ^ 1 = 1. The next line's t9 & ~t10 is the word t11 held before
        // its XOR with t4.
        this.state.t12 = this.state.t9 & this.state.t10;
        this.state.t12 ^= this.state.t10;
        this.state.t13 = this.state.t9 & ~this.state.t10;
        this.state.t14 = this.state.t10 ^ this.state.t9;
        // t9 & ~t5 is also stored into t22 further down. So t15 and t22 start out equal and only
        // later diverge through different XORs and masks.
        this.state.t15 = this.state.t9 & ~this.state.t5;
        this.state.t16 = this.state.t9 & this.state.t5;
        this.state.t16 ^= this.state.t4;
        // Runs only after t11 and t16 have consumed t7 | t5. The new t4 is (t9 & t5) ^ (t5 & t7),
        // which relies on t2 still holding t5 & t7; t2 is reassigned right after. This t4 is next
        // read when t123 masks it.
        this.state.t4 = this.state.t9 & this.state.t5;
        this.state.t4 ^= this.state.t2;
        this.state.t2 = this.state.t5 & this.state.t6;
        // With t17 = t7 & ~t5, the t19 step below gives t17 | t5, which reduces to t7 | t5. For
        // example, t7=1, t5=0 gives 1 | 0 = 1, and any bit with t5=1 is 1 anyway.
        this.state.t17 = this.state.t7 & ~this.state.t5;
        this.state.t18 = this.state.t9 & ~this.state.t17;
        this.state.t19 = this.state.t17 | this.state.t5;
        this.state.t20 = this.state.t9 & this.state.t19;
        this.state.t20 ^= this.state.t17;
        // t21 has no earlier assignment in this method, so this folds t19 into the value t21
        // carried into the call. t19 is overwritten right after, so the order of these two lines
        // matters.
        this.state.t21 ^= this.state.t19;
        this.state.t19 = this.state.t9 & this.state.t19;
        this.state.t19 ^= this.state.t10;
        // t17 becomes t9 & ~t17. This is the same word t18 received above, before t18 was XORed
        // with t24.
        this.state.t17 = this.state.t9 & ~this.state.t17;
        this.state.t10 = this.state.t9 & this.state.t5;
        this.state.t10 ^= this.state.t7;
        this.state.t22 = this.state.t9 & ~this.state.t5;
        // t23 = t5 & ~t7, so the next t24 = t5 & ~(t5 & ~t7) reduces to t5 & t7. With t5=1, t7=0
        // the inner term is 1 and the result 0; with t5=1, t7=1 the inner term is 0 and the result
        // 1.
        this.state.t23 = this.state.t5 & ~this.state.t7;
        this.state.t24 = this.state.t5 & ~this.state.t23;
        this.state.t18 ^= this.state.t24;
        // Like t21, t25 is read before any assignment here. Its incoming value receives the same
        // t5 & t7 term that t18 just got.
        this.state.t25 ^= this.state.t24;
        // (t9 & ~t23) ^ t23 equals t9 | t23: t9=1, t23=0 gives 1 ^ 0 = 1; t9=0, t23=1 gives 0 ^ 1
        // = 1; both 1 gives 0 ^ 1 = 1.
        this.state.t24 = this.state.t9 & ~this.state.t23;
        this.state.t24 ^= this.state.t23;
        this.state.t22 ^= this.state.t23;
        this.state.t26 = this.state.t9 & ~this.state.t23;
        this.state.t26 ^= this.state.t5;
        this.state.t27 = this.state.t23 ^ this.state.t9;
        // A separate chain on t28 to t42 starts here. t28 absorbs t29's incoming value and feeds
        // t30 and t37. Those end up XORed into t35, t36, t40, t41 and t42, which later steps read
        // as updated words.
        this.state.t28 ^= this.state.t29;
        this.state.t30 = this.state.t28 & this.state.t31;
        this.state.t30 ^= this.state.t32;
        this.state.t30 = this.state.t33 & ~this.state.t30;
        this.state.t30 ^= this.state.t34;
        this.state.t35 ^= this.state.t30;
        this.state.t36 ^= this.state.t35;
        this.state.t37 ^= this.state.t28;
        this.state.t37 = this.state.t33 & ~this.state.t37;
        this.state.t37 ^= this.state.t38;
        // t37 & ~t39 clears every bit where t39 is 1. t39 is read here with its incoming value; it
        // first changes when t22 is XORed into it in the t154 block.
        this.state.t37 = this.state.t37 & ~this.state.t39;
        this.state.t40 ^= this.state.t28;
        this.state.t41 ^= this.state.t40;
        this.state.t37 ^= this.state.t41;
        this.state.t42 ^= this.state.t37;
        // Uses t44's incoming value. t44 is XORed with t99 much further down, so this line has to
        // stay above that step.
        this.state.t43 = this.state.t43 & ~this.state.t44;
        this.state.t45 = this.state.t43 ^ this.state.t45;
        this.state.t46 = this.state.t45 ^ this.state.t46;
        this.state.t46 = this.state.t47 & ~this.state.t46;
        this.state.t46 = this.state.t48 ^ this.state.t46;
        this.state.t49 = this.state.t46 ^ this.state.t49;
        // t46 is reassigned to t50 ^ t49 just after t49 absorbed the previous t46, so the earlier
        // t46 result survives only inside t49. The new t46 is next read when it is XORed into t73.
        this.state.t46 = this.state.t50 ^ this.state.t49;
        // From here through t82 the code repeats one shape: mask a word with t49 or ~t49, XOR in a
        // second word, often mask with t54 or ~t54, then OR with t60 or clear t60's bits. Where
        // t49=0, every t49 & x and t49 & ~x is 0, so only the XORed word passes through.
        this.state.t51 = this.state.t49 & ~this.state.t51;
        this.state.t52 = this.state.t49 & this.state.t52;
        this.state.t52 ^= this.state.t53;
        this.state.t52 = this.state.t54 & ~this.state.t52;
        this.state.t53 = this.state.t49 & ~this.state.t55;
        this.state.t53 ^= this.state.t56;
        this.state.t53 = this.state.t54 & this.state.t53;
        this.state.t56 = this.state.t49 & this.state.t57;
        this.state.t56 ^= this.state.t58;
        this.state.t59 = this.state.t49 & this.state.t59;
        this.state.t59 = this.state.t54 & this.state.t59;
        this.state.t59 ^= this.state.t51;
        // t60 | t59 forces a 1 wherever t60 is 1, so in those bit positions t59 stays 1 until t63
        // is XORed into it. t82 is then XORed with the complement of t63 there, so it flips
        // wherever t63 is 0.
        this.state.t59 = this.state.t60 | this.state.t59;
        this.state.t61 = this.state.t49 & this.state.t61;
        this.state.t61 ^= this.state.t62;
        this.state.t63 = this.state.t49 & this.state.t63;
        this.state.t63 = this.state.t54 & ~this.state.t63;
        this.state.t64 = this.state.t49 & ~this.state.t64;
        this.state.t64 ^= this.state.t50;
        this.state.t64 = this.state.t54 & ~this.state.t64;
        this.state.t64 ^= this.state.t61;
        this.state.t64 = this.state.t60 | this.state.t64;
        this.state.t65 = this.state.t49 & ~this.state.t65;
        this.state.t65 ^= this.state.t66;
        // Here t52 is t54 & ~((t49 & t52) ^ t53), with t52 and t53 both taken at their incoming
        // values. It is combined with t65 and folded into t64 before t67 absorbs the total.
        this.state.t52 ^= this.state.t65;
        this.state.t64 ^= this.state.t52;
        // t67 takes the combined result. From here, t67 and t36 are the pair enumerated just
        // below, and t67 is later paired with t131.
        this.state.t67 ^= this.state.t64;
        // t2 still holds t5 & t6 and is not touched again until t1 is XORed into it in the t154
        // block. So this step keeps the t67 bits outside t5 & t6 until then.
        this.state.t2 = this.state.t67 & ~this.state.t2;
        // These lines spell out the two-input combinations of t67 and t36. t65 = (t36 | t67) &
        // ~t36 equals t67 & ~t36, the same word as t64: t67=1, t36=0 gives 1 & 1 = 1, and t36=1
        // gives 0.
        this.state.t64 = this.state.t67 & ~this.state.t36;
        this.state.t52 = this.state.t36 | this.state.t67;
        this.state.t65 = this.state.t52 & ~this.state.t36;
        this.state.t66 = this.state.t67 & this.state.t36;
        this.state.t61 = this.state.t36 & ~this.state.t67;
        this.state.t68 = this.state.t49 & this.state.t68;
        this.state.t68 ^= this.state.t69;
        this.state.t53 ^= this.state.t68;
        this.state.t53 = this.state.t60 | this.state.t53;
        this.state.t70 = this.state.t49 & ~this.state.t70;
        this.state.t70 ^= this.state.t71;
        this.state.t70 = this.state.t54 & this.state.t70;
        this.state.t70 ^= this.state.t56;
        this.state.t53 ^= this.state.t70;
        this.state.t72 ^= this.state.t53;
        this.state.t25 = this.state.t72 & ~this.state.t25;
        this.state.t73 = this.state.t49 & this.state.t73;
        this.state.t73 ^= this.state.t74;
        this.state.t73 = this.state.t54 & this.state.t73;
        this.state.t73 ^= this.state.t46;
        this.state.t75 = this.state.t49 & ~this.state.t75;
        this.state.t75 ^= this.state.t76;
        this.state.t77 = this.state.t49 & ~this.state.t77;
        this.state.t77 ^= this.state.t78;
        this.state.t77 = this.state.t54 & ~this.state.t77;
        this.state.t77 ^= this.state.t75;
        this.state.t77 = this.state.t77 & ~this.state.t60;
        this.state.t77 ^= this.state.t73;
        this.state.t79 ^= this.state.t77;
        // t77 is overwritten with t79 | t80 right after t79 absorbed the previous t77. That
        // earlier chain therefore reaches later code only through t79.
        this.state.t77 = this.state.t79 | this.state.t80;
        // Here the complement falls on t49 rather than on the other operand, so t81 keeps only its
        // bits where t49 is 0.
        this.state.t81 = this.state.t81 & ~this.state.t49;
        this.state.t81 ^= this.state.t62;
        this.state.t63 ^= this.state.t81;
        this.state.t59 ^= this.state.t63;
        this.state.t82 ^= this.state.t59;
        // t43 still holds t43 & ~t44 from above. This chain ends in t87 through t86. t87 then
        // serves as the mask for the long run of steps that follows, and t87 itself changes only
        // when t173 is XORed into it much later.
        this.state.t83 = this.state.t83 & ~this.state.t43;
        this.state.t83 = this.state.t84 & ~this.state.t83;
        this.state.t83 ^= this.state.t85;
        this.state.t86 ^= this.state.t83;
        this.state.t87 ^= this.state.t86;
        // t86 starts as (t87 & ~t88) ^ t89. The t83 line must read it before the following line
        // ORs in t90, otherwise t83 would get the widened word.
        this.state.t86 = this.state.t87 & ~this.state.t88;
        this.state.t86 ^= this.state.t89;
        this.state.t83 = this.state.t86 & ~this.state.t90;
        this.state.t86 = this.state.t90 | this.state.t86;
        this.state.t85 = this.state.t91 ^ this.state.t87;
        this.state.t59 = this.state.t85 & ~this.state.t90;
        this.state.t92 ^= this.state.t85;
        this.state.t63 = this.state.t93 ^ this.state.t87;
        this.state.t63 = this.state.t63 & ~this.state.t90;
        this.state.t81 = this.state.t87 & this.state.t3;
        this.state.t81 ^= this.state.t89;
        // t94's incoming value is ORed with t87 and XORed with t95. t95 is overwritten a few lines
        // down, so this step must stay above that overwrite to use the incoming t95.
        this.state.t94 |= this.state.t87;
        this.state.t94 ^= this.state.t95;
        this.state.t96 = this.state.t87 | this.state.t96;
        this.state.t96 ^= this.state.t97;
        this.state.t96 = this.state.t98 | this.state.t96;
        // t99 enters as a value: it is read here and again in t99 | t87 below, before its first
        // assignment.
        this.state.t97 = this.state.t99 ^ this.state.t87;
        this.state.t100 ^= this.state.t97;
        // t87 & ~t3 is recomputed twice more, into t81 and t85. Each copy is XORed with a
        // different word: t91 here, then t115 and t93.
        this.state.t97 = this.state.t87 & ~this.state.t3;
        this.state.t97 = this.state.t91 ^ this.state.t97;
        this.state.t101 |= this.state.t87;
        this.state.t101 ^= this.state.t102;
        this.state.t95 = this.state.t103 | this.state.t87;
        this.state.t95 = this.state.t98 | this.state.t95;
        this.state.t62 = this.state.t87 & this.state.t89;
        this.state.t73 = this.state.t62 & ~this.state.t90;
        this.state.t75 = this.state.t87 & this.state.t104;
        this.state.t75 ^= this.state.t104;
        this.state.t59 ^= this.state.t75;
        this.state.t75 = this.state.t87 & ~this.state.t105;
        this.state.t75 ^= this.state.t89;
        this.state.t83 ^= this.state.t75;
        this.state.t83 = this.state.t106 | this.state.t83;
        this.state.t107 = this.state.t87 & this.state.t107;
        this.state.t107 ^= this.state.t108;
        this.state.t75 = this.state.t109 & ~this.state.t87;
        this.state.t75 ^= this.state.t110;
        this.state.t75 = this.state.t75 & ~this.state.t98;
        this.state.t75 ^= this.state.t111;
        // t112 still holds its incoming value here. It keeps that value through every read down to
        // the t92 = t112 | t92 step; its first assignment comes in the t84 block.
        this.state.t75 = this.state.t112 & ~this.state.t75;
        this.state.t75 ^= this.state.t100;
        this.state.t113 ^= this.state.t75;
        this.state.t75 = this.state.t87 & this.state.t104;
        this.state.t75 = this.state.t75 & ~this.state.t90;
        this.state.t100 = this.state.t87 & ~this.state.t104;
        this.state.t100 ^= this.state.t89;
        this.state.t100 = this.state.t100 & ~this.state.t90;
        this.state.t100 ^= this.state.t97;
        this.state.t100 = this.state.t100 & ~this.state.t106;
        this.state.t100 ^= this.state.t81;
        this.state.t100 = this.state.t114 | this.state.t100;
        this.state.t81 = this.state.t87 & this.state.t108;
        this.state.t95 ^= this.state.t81;
        this.state.t95 = this.state.t112 & this.state.t95;
        this.state.t81 = this.state.t87 & ~this.state.t3;
        this.state.t81 ^= this.state.t115;
        this.state.t97 = this.state.t90 | this.state.t81;
        this.state.t75 ^= this.state.t81;
        this.state.t116 |= this.state.t87;
        this.state.t116 ^= this.state.t117;
        this.state.t116 = this.state.t116 & ~this.state.t98;
        this.state.t116 ^= this.state.t94;
        this.state.t94 = this.state.t87 & this.state.t3;
        this.state.t94 ^= this.state.t115;
        this.state.t63 ^= this.state.t94;
        this.state.t63 = this.state.t106 | this.state.t63;
        this.state.t63 ^= this.state.t59;
        this.state.t63 = this.state.t63 | this.state.t114;
        this.state.t59 = this.state.t87 & this.state.t91;
        this.state.t59 ^= this.state.t115;
        this.state.t118 = this.state.t87 & this.state.t118;
        this.state.t118 ^= this.state.t119;
        this.state.t96 ^= this.state.t118;
        this.state.t118 = this.state.t87 & ~this.state.t115;
        this.state.t118 ^= this.state.t91;
        this.state.t120 ^= this.state.t118;
        this.state.t73 ^= this.state.t118;
        this.state.t73 = this.state.t73 & ~this.state.t106;
        this.state.t99 = this.state.t99 | this.state.t87;
        this.state.t99 ^= this.state.t119;
        this.state.t99 = this.state.t98 | this.state.t99;
        this.state.t99 ^= this.state.t101;
        this.state.t99 = this.state.t112 & this.state.t99;
        this.state.t99 ^= this.state.t96;
        this.state.t121 ^= this.state.t99;
        // t99 is reset to (t87 & t104) ^ t105. The next line reads t105 before overwriting it.
        // Both t105's rebuild and the t90 | t99 step need this t99, so the t90 | t99 step must
        // follow them.
        this.state.t99 = this.state.t87 & this.state.t104;
        this.state.t99 ^= this.state.t105;
        this.state.t105 = this.state.t90 & ~this.state.t99;
        this.state.t105 ^= this.state.t118;
        this.state.t105 = this.state.t105 & ~this.state.t106;
        this.state.t105 ^= this.state.t75;
        this.state.t105 = this.state.t114 | this.state.t105;
        this.state.t99 = this.state.t90 | this.state.t99;
        this.state.t99 ^= this.state.t62;
        this.state.t99 = this.state.t106 | this.state.t99;
        this.state.t99 ^= this.state.t120;
        this.state.t99 = this.state.t99 & ~this.state.t114;
        // t87 & ~t88 is computed here, and once more further down, where it overwrites t88 itself.
        // That last copy must come after every other read of the old t88 value.
        this.state.t120 = this.state.t87 & ~this.state.t88;
        this.state.t120 = this.state.t90 | this.state.t120;
        this.state.t120 ^= this.state.t59;
        this.state.t83 ^= this.state.t120;
        this.state.t100 ^= this.state.t83;
        this.state.t122 ^= this.state.t100;
        // t100 was just folded into t122 and is reused here as t122 ^ t80. The following lines
        // enumerate t122 with t80; t120 and t62 both hold t80 & ~t122.
        this.state.t100 = this.state.t122 ^ this.state.t80;
        this.state.t83 = this.state.t100 & ~this.state.t7;
        this.state.t120 = this.state.t80 & ~this.state.t122;
        this.state.t59 = this.state.t120 & this.state.t7;
        this.state.t62 = this.state.t80 & ~this.state.t122;
        // (t80 & t122) ^ t122 equals t122 & ~t80: t122=1, t80=0 gives 0 ^ 1 = 1; t122=1, t80=1
        // gives 1 ^ 1 = 0.
        this.state.t75 = this.state.t80 & this.state.t122;
        this.state.t75 ^= this.state.t122;
        this.state.t83 ^= this.state.t75;
        this.state.t83 = this.state.t42 & ~this.state.t83;
        this.state.t109 = this.state.t87 & ~this.state.t109;
        this.state.t109 ^= this.state.t108;
        this.state.t109 = this.state.t98 | this.state.t109;
        this.state.t109 ^= this.state.t107;
        this.state.t109 = this.state.t112 & ~this.state.t109;
        this.state.t109 ^= this.state.t116;
        this.state.t123 ^= this.state.t109;
        // t4 still holds (t9 & t5) ^ (t5 & t7). From here to the update of t60, the words built at
        // the start (t4, t8, t10 to t27) are masked by t123, t72 and t42. The results are folded
        // into t124, t126, t60 and the final t27.
        this.state.t4 = this.state.t4 & this.state.t123;
        this.state.t4 ^= this.state.t11;
        this.state.t4 = this.state.t72 & ~this.state.t4;
        this.state.t17 = this.state.t123 | this.state.t17;
        this.state.t17 ^= this.state.t11;
        this.state.t25 ^= this.state.t17;
        this.state.t15 = this.state.t15 & ~this.state.t123;
        this.state.t15 ^= this.state.t21;
        this.state.t15 = this.state.t72 & this.state.t15;
        this.state.t17 = this.state.t18 & this.state.t123;
        this.state.t17 ^= this.state.t13;
        this.state.t4 ^= this.state.t17;
        this.state.t4 = this.state.t42 & ~this.state.t4;
        this.state.t4 ^= this.state.t25;
        this.state.t124 ^= this.state.t4;
        this.state.t4 = this.state.t123 & this.state.t21;
        this.state.t4 ^= this.state.t7;
        this.state.t27 = this.state.t123 & ~this.state.t27;
        this.state.t27 ^= this.state.t125;
        this.state.t27 = this.state.t72 & ~this.state.t27;
        this.state.t23 = this.state.t23 & this.state.t123;
        this.state.t23 ^= this.state.t20;
        this.state.t23 = this.state.t72 & ~this.state.t23;
        this.state.t23 ^= this.state.t4;
        this.state.t4 = this.state.t22 & this.state.t123;
        this.state.t4 ^= this.state.t24;
        this.state.t4 = this.state.t72 & this.state.t4;
        this.state.t24 = this.state.t123 | this.state.t7;
        this.state.t24 ^= this.state.t14;
        this.state.t20 = this.state.t123 & ~this.state.t14;
        this.state.t20 ^= this.state.t10;
        this.state.t20 = this.state.t72 & this.state.t20;
        this.state.t20 ^= this.state.t24;
        this.state.t26 = this.state.t26 & ~this.state.t123;
        this.state.t26 ^= this.state.t21;
        this.state.t18 = this.state.t123 & ~this.state.t18;
        this.state.t18 ^= this.state.t7;
        this.state.t27 ^= this.state.t18;
        this.state.t27 = this.state.t42 & ~this.state.t27;
        this.state.t27 ^= this.state.t20;
        // t27 also absorbs t112's incoming value. The t27/t138 combinations below depend on this
        // final t27.
        this.state.t27 ^= this.state.t112;
        this.state.t16 = this.state.t123 & ~this.state.t16;
        this.state.t16 ^= this.state.t14;
        this.state.t15 ^= this.state.t16;
        this.state.t8 = this.state.t8 & this.state.t123;
        this.state.t8 ^= this.state.t12;
        this.state.t4 ^= this.state.t8;
        this.state.t4 = this.state.t42 & ~this.state.t4;
        this.state.t4 ^= this.state.t23;
        this.state.t126 ^= this.state.t4;
        this.state.t22 = this.state.t22 & this.state.t123;
        this.state.t22 ^= this.state.t19;
        this.state.t22 = this.state.t72 & ~this.state.t22;
        this.state.t22 ^= this.state.t26;
        this.state.t22 = this.state.t42 & this.state.t22;
        this.state.t22 ^= this.state.t15;
        // t60 changes here. The earlier OR and AND-NOT steps with t60 used its incoming value, and
        // every use further down sees this updated word.
        this.state.t60 ^= this.state.t22;
        this.state.t102 = this.state.t87 & ~this.state.t102;
        this.state.t102 = this.state.t103 ^ this.state.t102;
        this.state.t102 = this.state.t102 & ~this.state.t98;
        this.state.t103 = this.state.t87 & ~this.state.t104;
        this.state.t103 ^= this.state.t115;
        this.state.t103 = this.state.t103 & this.state.t90;
        this.state.t103 ^= this.state.t85;
        this.state.t85 = this.state.t87 & ~this.state.t3;
        this.state.t85 ^= this.state.t93;
        this.state.t97 ^= this.state.t85;
        this.state.t73 ^= this.state.t97;
        this.state.t99 ^= this.state.t73;
        // t44 receives t99 here. The t43 & ~t44 step above saw the incoming t44, and every t44
        // mask in the t84 block sees this one.
        this.state.t44 ^= this.state.t99;
        this.state.t93 = this.state.t87 & this.state.t93;
        this.state.t93 = this.state.t104 ^ this.state.t93;
        this.state.t93 = this.state.t90 | this.state.t93;
        this.state.t93 ^= this.state.t81;
        this.state.t93 = this.state.t93 & ~this.state.t106;
        this.state.t93 ^= this.state.t103;
        this.state.t105 ^= this.state.t93;
        this.state.t127 ^= this.state.t105;
        this.state.t105 = this.state.t127 | this.state.t128;
        this.state.t93 = this.state.t129 & ~this.state.t127;
        this.state.t88 = this.state.t87 & ~this.state.t88;
        this.state.t88 ^= this.state.t130;
        this.state.t86 ^= this.state.t88;
        this.state.t86 = this.state.t106 | this.state.t86;
        this.state.t86 ^= this.state.t92;
        this.state.t63 ^= this.state.t86;
        this.state.t131 ^= this.state.t63;
        // These lines enumerate t131 with t67, t36, t5 and t6. Several coincide: t63 and t99 both
        // start as t131 & ~t67, and t86, t88, t12 and t24 all start from t131 & t67 before
        // different XORs.
        this.state.t63 = this.state.t131 & ~this.state.t67;
        this.state.t86 = this.state.t131 & this.state.t67;
        this.state.t86 ^= this.state.t36;
        this.state.t92 = this.state.t131 & this.state.t66;
        this.state.t88 = this.state.t131 & this.state.t67;
        this.state.t88 ^= this.state.t52;
        this.state.t130 = this.state.t5 & ~this.state.t131;
        this.state.t103 = this.state.t131 & ~this.state.t6;
        this.state.t81 = this.state.t131 & this.state.t61;
        this.state.t81 ^= this.state.t66;
        this.state.t99 = this.state.t131 & ~this.state.t67;
        this.state.t99 ^= this.state.t66;
        this.state.t73 = this.state.t131 & ~this.state.t36;
        this.state.t73 ^= this.state.t52;
        this.state.t97 = this.state.t65 ^ this.state.t131;
        // With t85 = t131 | t5, t115 = t85 & ~t5 equals t131 & ~t5, the word t18 also starts from
        // below. t19 = t5 & ~(t131 & t5) equals t5 & ~t131, the same as t130 above.
        this.state.t85 = this.state.t131 | this.state.t5;
        this.state.t115 = this.state.t85 & ~this.state.t5;
        this.state.t22 = this.state.t6 | this.state.t85;
        this.state.t15 = this.state.t85 & ~this.state.t6;
        this.state.t26 = this.state.t131 & this.state.t5;
        this.state.t19 = this.state.t5 & ~this.state.t26;
        this.state.t4 = this.state.t19 & ~this.state.t6;
        this.state.t23 = this.state.t6 | this.state.t19;
        this.state.t8 = this.state.t52 ^ this.state.t131;
        this.state.t12 = this.state.t131 & this.state.t67;
        this.state.t16 = this.state.t131 ^ this.state.t5;
        this.state.t14 = this.state.t131 & ~this.state.t66;
        this.state.t14 ^= this.state.t67;
        // t65 still holds t67 & ~t36. The t97 line above already read it, so this overwrite must
        // stay below that line.
        this.state.t65 = this.state.t131 & ~this.state.t65;
        this.state.t65 ^= this.state.t36;
        this.state.t20 = this.state.t131 & this.state.t61;
        this.state.t20 ^= this.state.t67;
        this.state.t18 = this.state.t131 & ~this.state.t5;
        this.state.t18 = this.state.t18 & ~this.state.t6;
        this.state.t21 = this.state.t131 & this.state.t64;
        this.state.t21 ^= this.state.t66;
        this.state.t24 = this.state.t131 & this.state.t67;
        this.state.t24 ^= this.state.t66;
        // t66 (t67 & t36) has been consumed by the t92, t81, t99, t14, t21 and t24 lines above.
        // Only after them is t66 reused for (t87 & ~t104) ^ t111.
        this.state.t66 = this.state.t87 & ~this.state.t104;
        this.state.t66 ^= this.state.t111;
        this.state.t102 ^= this.state.t66;
        this.state.t95 ^= this.state.t102;
        this.state.t132 ^= this.state.t95;
        // t132, t133 and t134 act as masks down to the update of t138. A word is typically masked
        // by ~t132, XORed, masked by ~t133, then by t134 & ~x, before being folded into t135,
        // t136, t137 or t138.
        this.state.t95 = this.state.t132 & ~this.state.t67;
        this.state.t95 ^= this.state.t86;
        this.state.t20 = this.state.t20 & ~this.state.t132;
        this.state.t20 ^= this.state.t8;
        this.state.t8 = this.state.t92 & ~this.state.t132;
        this.state.t8 ^= this.state.t36;
        this.state.t8 = this.state.t8 & ~this.state.t133;
        this.state.t21 = this.state.t21 & ~this.state.t132;
        this.state.t21 ^= this.state.t12;
        this.state.t52 = this.state.t52 | this.state.t132;
        this.state.t52 ^= this.state.t88;
        this.state.t52 = this.state.t52 & ~this.state.t133;
        this.state.t88 = this.state.t24 & ~this.state.t132;
        this.state.t88 ^= this.state.t61;
        this.state.t88 = this.state.t88 & ~this.state.t133;
        this.state.t61 = this.state.t64 & ~this.state.t132;
        this.state.t61 ^= this.state.t24;
        this.state.t61 = this.state.t61 & ~this.state.t133;
        this.state.t61 ^= this.state.t21;
        // t134 & ~x keeps only bits set in t134 and clear in x: t134=1, x=0 gives 1; x=1 gives 0.
        this.state.t61 = this.state.t134 & ~this.state.t61;
        this.state.t21 = this.state.t132 & ~this.state.t67;
        this.state.t21 ^= this.state.t64;
        this.state.t64 = this.state.t81 & ~this.state.t132;
        this.state.t64 ^= this.state.t65;
        this.state.t88 ^= this.state.t64;
        this.state.t88 = this.state.t134 & ~this.state.t88;
        this.state.t64 = this.state.t82 & ~this.state.t132;
        this.state.t65 = this.state.t132 | this.state.t97;
        this.state.t65 = this.state.t65 & ~this.state.t133;
        this.state.t73 = this.state.t73 | this.state.t132;
        this.state.t73 ^= this.state.t99;
        this.state.t73 = this.state.t133 | this.state.t73;
        this.state.t73 ^= this.state.t95;
        this.state.t61 ^= this.state.t73;
        this.state.t135 ^= this.state.t61;
        this.state.t61 = this.state.t132 & this.state.t63;
        this.state.t61 = this.state.t61 & ~this.state.t133;
        this.state.t61 ^= this.state.t21;
        this.state.t61 = this.state.t134 & ~this.state.t61;
        this.state.t21 = this.state.t14 & ~this.state.t132;
        this.state.t21 ^= this.state.t86;
        this.state.t65 ^= this.state.t21;
        this.state.t88 ^= this.state.t65;
        this.state.t136 ^= this.state.t88;
        this.state.t92 = this.state.t132 & ~this.state.t92;
        this.state.t92 ^= this.state.t14;
        this.state.t8 ^= this.state.t92;
        this.state.t97 = this.state.t132 & ~this.state.t97;
        this.state.t97 ^= this.state.t86;
        this.state.t52 ^= this.state.t97;
        this.state.t52 = this.state.t134 & ~this.state.t52;
        this.state.t52 ^= this.state.t8;
        this.state.t137 ^= this.state.t52;
        this.state.t63 = this.state.t132 & this.state.t63;
        this.state.t63 ^= this.state.t81;
        this.state.t63 = this.state.t133 | this.state.t63;
        this.state.t63 ^= this.state.t20;
        this.state.t61 ^= this.state.t63;
        this.state.t138 ^= this.state.t61;
        // These lines enumerate t27 with t138. t81 = (t27 & ~t138) | t138 equals t27 | t138, the
        // same as t61. t8 = t138 & ~(t138 & ~t27) equals t138 & t27, the same as t97.
        this.state.t61 = this.state.t27 | this.state.t138;
        this.state.t63 = this.state.t27 ^ this.state.t138;
        this.state.t20 = this.state.t27 & ~this.state.t138;
        this.state.t81 = this.state.t20 | this.state.t138;
        this.state.t52 = this.state.t138 & ~this.state.t27;
        this.state.t8 = this.state.t138 & ~this.state.t52;
        this.state.t97 = this.state.t138 & this.state.t27;
        // t43 still holds t43 & ~t44 from near the top. Its next assignment comes in the t143
        // block, after t43 has been used here.
        this.state.t139 ^= this.state.t43;
        this.state.t140 ^= this.state.t139;
        this.state.t140 = this.state.t84 & ~this.state.t140;
        this.state.t140 ^= this.state.t141;
        this.state.t142 ^= this.state.t140;
        this.state.t143 ^= this.state.t142;
        // t140 and t142 both become t143 & ~t98 & ~t144. They diverge only later, through
        // different XORs.
        this.state.t142 = this.state.t143 & ~this.state.t98;
        this.state.t140 = this.state.t142 & ~this.state.t144;
        this.state.t142 = this.state.t142 & ~this.state.t144;
        this.state.t141 = this.state.t98 | this.state.t143;
        // (t144 | t141) ^ t141 equals t144 & ~t141: t144=1, t141=0 gives 1 ^ 0 = 1; t141=1 gives 1
        // ^ 1 = 0.
        this.state.t139 = this.state.t144 | this.state.t141;
        this.state.t139 ^= this.state.t141;
        this.state.t145 ^= this.state.t139;
        this.state.t145 = this.state.t146 | this.state.t145;
        // t141 is t98 | t143, so t141 & ~t98 equals t143 & ~t98.
        this.state.t139 = this.state.t141 & ~this.state.t98;
        this.state.t139 = this.state.t144 | this.state.t139;
        this.state.t142 ^= this.state.t141;
        this.state.t142 = this.state.t112 & ~this.state.t142;
        this.state.t142 ^= this.state.t98;
        this.state.t147 ^= this.state.t142;
        this.state.t147 = this.state.t148 | this.state.t147;
        this.state.t142 = this.state.t98 & ~this.state.t143;
        this.state.t149 ^= this.state.t142;
        this.state.t149 = this.state.t112 & this.state.t149;
        this.state.t145 ^= this.state.t149;
        this.state.t145 = this.state.t145 & ~this.state.t148;
        this.state.t149 = this.state.t142 & ~this.state.t144;
        this.state.t149 = this.state.t149 & ~this.state.t112;
        this.state.t149 = this.state.t146 | this.state.t149;
        this.state.t142 = this.state.t142 & ~this.state.t144;
        this.state.t142 ^= this.state.t141;
        this.state.t150 ^= this.state.t142;
        this.state.t150 = this.state.t146 | this.state.t150;
        this.state.t142 = this.state.t143 ^ this.state.t98;
        this.state.t43 = this.state.t144 | this.state.t142;
        this.state.t43 ^= this.state.t141;
        this.state.t86 = this.state.t112 & ~this.state.t43;
        this.state.t140 ^= this.state.t142;
        this.state.t140 = this.state.t112 | this.state.t140;
        this.state.t92 = this.state.t143 & this.state.t98;
        this.state.t151 ^= this.state.t92;
        this.state.t151 = this.state.t146 | this.state.t151;
        this.state.t14 = this.state.t92 & ~this.state.t144;
        this.state.t14 ^= this.state.t141;
        this.state.t14 = this.state.t146 | this.state.t14;
        // (t144 | t92) ^ t92 equals t144 & ~t92, with t92 = t143 & t98.
        this.state.t88 = this.state.t144 | this.state.t92;
        this.state.t88 = this.state.t92 ^ this.state.t88;
        this.state.t152 ^= this.state.t88;
        this.state.t152 = this.state.t146 | this.state.t152;
        this.state.t88 = this.state.t92 & this.state.t112;
        this.state.t65 = this.state.t144 | this.state.t92;
        this.state.t65 ^= this.state.t142;
        this.state.t88 ^= this.state.t65;
        this.state.t149 ^= this.state.t88;
        // t98 & ~(t143 & t98) reduces to t98 & ~t143. This is the word t142 held after the t142 =
        // t98 & ~t143 step.
        this.state.t88 = this.state.t98 & ~this.state.t92;
        this.state.t65 = this.state.t144 | this.state.t88;
        this.state.t65 = this.state.t112 & ~this.state.t65;
        this.state.t21 = this.state.t144 | this.state.t88;
        this.state.t21 ^= this.state.t141;
        this.state.t65 ^= this.state.t21;
        this.state.t14 ^= this.state.t65;
        this.state.t14 = this.state.t14 & ~this.state.t148;
        this.state.t139 ^= this.state.t88;
        this.state.t153 ^= this.state.t139;
        this.state.t151 ^= this.state.t153;
        this.state.t147 ^= this.state.t151;
        this.state.t154 ^= this.state.t147;
        // t154 now drives a block that also reuses t131, t85, t26, t16, t130, t6, t67 and t9. At
        // this point t85, t26, t16 and t130 still hold their values from the t131 enumeration.
        this.state.t147 = this.state.t115 ^ this.state.t154;
        this.state.t151 = this.state.t6 | this.state.t147;
        // (t147 & t6) ^ t147 equals t147 & ~t6: t147=1, t6=1 gives 1 ^ 1 = 0; t6=0 gives 0 ^ 1 =
        // 1.
        this.state.t153 = this.state.t147 & this.state.t6;
        this.state.t153 ^= this.state.t147;
        this.state.t153 = this.state.t67 & ~this.state.t153;
        this.state.t147 = this.state.t154 & ~this.state.t26;
        this.state.t147 ^= this.state.t85;
        this.state.t103 ^= this.state.t147;
        this.state.t103 = this.state.t67 & ~this.state.t103;
        this.state.t88 = this.state.t154 & this.state.t16;
        this.state.t88 ^= this.state.t85;
        this.state.t88 = this.state.t6 | this.state.t88;
        this.state.t65 = this.state.t154 & ~this.state.t85;
        this.state.t65 ^= this.state.t130;
        this.state.t151 ^= this.state.t65;
        this.state.t151 = this.state.t67 & ~this.state.t151;
        this.state.t65 = this.state.t154 & this.state.t131;
        this.state.t88 ^= this.state.t65;
        this.state.t151 ^= this.state.t88;
        this.state.t151 = this.state.t9 & this.state.t151;
        this.state.t88 = this.state.t154 & ~this.state.t26;
        this.state.t88 ^= this.state.t130;
        this.state.t18 ^= this.state.t88;
        this.state.t103 ^= this.state.t18;
        this.state.t103 = this.state.t9 & this.state.t103;
        this.state.t18 = this.state.t154 & this.state.t131;
        this.state.t18 ^= this.state.t5;
        this.state.t4 ^= this.state.t18;
        this.state.t4 = this.state.t67 & this.state.t4;
        this.state.t18 = this.state.t154 & ~this.state.t85;
        this.state.t18 ^= this.state.t115;
        this.state.t4 ^= this.state.t18;
        this.state.t4 = this.state.t9 & ~this.state.t4;
        this.state.t16 = this.state.t154 & ~this.state.t16;
        this.state.t16 ^= this.state.t26;
        this.state.t15 ^= this.state.t16;
        this.state.t16 = this.state.t154 & this.state.t85;
        this.state.t16 ^= this.state.t19;
        this.state.t23 ^= this.state.t16;
        this.state.t23 = this.state.t67 & this.state.t23;
        this.state.t1 ^= this.state.t16;
        this.state.t2 ^= this.state.t1;
        this.state.t4 ^= this.state.t2;
        this.state.t4 ^= this.state.t144;
        // (t154 & t131) ^ t131 equals t131 & ~t154; the result is then masked with t6 and with
        // t67.
        this.state.t2 = this.state.t154 & this.state.t131;
        this.state.t2 ^= this.state.t131;
        this.state.t2 = this.state.t2 & this.state.t6;
        this.state.t2 = this.state.t67 & ~this.state.t2;
        this.state.t2 ^= this.state.t15;
        // (t154 & ~t85) ^ t85 equals t154 | t85: t154=1, t85=0 gives 1; t154=0, t85=1 gives 0 ^ 1
        // = 1; both 1 gives 0 ^ 1 = 1.
        this.state.t15 = this.state.t154 & ~this.state.t85;
        this.state.t15 ^= this.state.t85;
        this.state.t22 ^= this.state.t15;
        this.state.t22 = this.state.t67 & this.state.t22;
        this.state.t22 = this.state.t9 & ~this.state.t22;
        this.state.t22 ^= this.state.t2;
        this.state.t39 ^= this.state.t22;
        // t22, t2 and t15 all get t39 & ~t136. t85 becomes (t136 | t39) ^ t39, that is t136 &
        // ~t39, and t1 gets t136 | t39.
        this.state.t22 = this.state.t39 & ~this.state.t136;
        this.state.t2 = this.state.t39 & ~this.state.t136;
        this.state.t15 = this.state.t39 & ~this.state.t136;
        this.state.t85 = this.state.t136 | this.state.t39;
        this.state.t85 ^= this.state.t39;
        this.state.t1 = this.state.t136 | this.state.t39;
        this.state.t16 = this.state.t154 & ~this.state.t131;
        this.state.t16 ^= this.state.t115;
        this.state.t115 = this.state.t16 ^ this.state.t6;
        this.state.t23 ^= this.state.t115;
        this.state.t103 ^= this.state.t23;
        this.state.t57 ^= this.state.t103;
        // Enumerates t57 with t137. t26 = t137 & ~(t137 & ~t57) equals t57 & t137, like t23. t88 =
        // t137 | (t57 & ~t137) equals t137 | t57, like t103.
        this.state.t103 = this.state.t137 | this.state.t57;
        this.state.t23 = this.state.t57 & this.state.t137;
        this.state.t115 = this.state.t57 ^ this.state.t137;
        this.state.t19 = this.state.t137 & ~this.state.t57;
        this.state.t26 = this.state.t137 & ~this.state.t19;
        this.state.t18 = this.state.t57 & ~this.state.t137;
        this.state.t88 = this.state.t137 | this.state.t18;
        this.state.t16 = this.state.t6 | this.state.t16;
        this.state.t16 ^= this.state.t147;
        this.state.t153 ^= this.state.t16;
        this.state.t151 ^= this.state.t153;
        // t90 is updated here; every earlier mask with t90 used its incoming value.
        this.state.t90 ^= this.state.t151;
        this.state.t139 = this.state.t112 | this.state.t139;
        this.state.t139 ^= this.state.t43;
        this.state.t139 = this.state.t139 & ~this.state.t146;
        this.state.t92 = this.state.t112 | this.state.t92;
        this.state.t152 ^= this.state.t92;
        this.state.t152 = this.state.t148 | this.state.t152;
        this.state.t152 ^= this.state.t149;
        this.state.t84 ^= this.state.t152;
        // t84 was updated on the line above and now drives the block, together with t80, t155, t79
        // and t156. Its two earlier reads used the incoming value.
        this.state.t152 = this.state.t84 & ~this.state.t80;
        this.state.t149 = this.state.t152 & ~this.state.t155;
        this.state.t149 ^= this.state.t84;
        this.state.t92 = this.state.t79 | this.state.t149;
        this.state.t92 ^= this.state.t84;
        this.state.t92 = this.state.t156 | this.state.t92;
        // t112 and t43 both get t152 & ~t79. This is t112's first assignment, so reads from here
        // on see this value rather than the incoming one.
        this.state.t112 = this.state.t152 & ~this.state.t79;
        this.state.t43 = this.state.t152 & ~this.state.t79;
        this.state.t157 = this.state.t84 & ~this.state.t157;
        this.state.t157 ^= this.state.t158;
        this.state.t158 = this.state.t44 & this.state.t157;
        this.state.t151 = this.state.t84 | this.state.t159;
        this.state.t151 = this.state.t151 & ~this.state.t44;
        this.state.t151 ^= this.state.t157;
        this.state.t157 = this.state.t80 & ~this.state.t84;
        this.state.t153 = this.state.t157 & ~this.state.t155;
        this.state.t16 = this.state.t153 & ~this.state.t79;
        this.state.t153 = this.state.t79 | this.state.t153;
        this.state.t160 = this.state.t84 | this.state.t160;
        this.state.t160 ^= this.state.t161;
        this.state.t158 ^= this.state.t160;
        this.state.t160 = this.state.t80 | this.state.t84;
        this.state.t147 = this.state.t155 | this.state.t160;
        // (t79 | t160) ^ t160 equals t79 & ~t160, with t160 = t80 | t84.
        this.state.t130 = this.state.t79 | this.state.t160;
        this.state.t130 ^= this.state.t160;
        // t160 & ~t155 is computed four times (twice into t65, once each into t21 and t95) so each
        // copy can be changed separately. t65 needs it again because its first copy was XORed with
        // t80 before t43 used it.
        this.state.t65 = this.state.t160 & ~this.state.t155;
        this.state.t65 ^= this.state.t80;
        this.state.t43 ^= this.state.t65;
        this.state.t43 = this.state.t156 | this.state.t43;
        this.state.t65 = this.state.t160 & ~this.state.t155;
        this.state.t21 = this.state.t160 & ~this.state.t155;
        // With t160 = t80 | t84, t160 & ~t84 equals t80 & ~t84, the word t157 holds above.
        this.state.t141 = this.state.t160 & ~this.state.t84;
        this.state.t73 = this.state.t155 | this.state.t141;
        this.state.t73 ^= this.state.t152;
        this.state.t95 = this.state.t160 & ~this.state.t155;
        this.state.t95 = this.state.t79 | this.state.t95;
        this.state.t162 = this.state.t84 & this.state.t162;
        this.state.t162 = this.state.t44 & ~this.state.t162;
        this.state.t99 = this.state.t80 & this.state.t84;
        this.state.t24 = this.state.t99 & ~this.state.t155;
        this.state.t24 = this.state.t84 ^ this.state.t24;
        // t12 must read t24 before the next line narrows t24 to t24 & t79.
        this.state.t12 = this.state.t79 | this.state.t24;
        this.state.t24 = this.state.t24 & this.state.t79;
        this.state.t24 = this.state.t84 ^ this.state.t24;
        this.state.t24 = this.state.t156 | this.state.t24;
        // t84 & ~(t80 & t84) equals t84 & ~t80.
        this.state.t102 = this.state.t84 & ~this.state.t99;
        this.state.t66 = this.state.t155 | this.state.t102;
        this.state.t66 ^= this.state.t160;
        this.state.t153 ^= this.state.t66;
        this.state.t92 ^= this.state.t153;
        this.state.t21 ^= this.state.t102;
        this.state.t77 ^= this.state.t21;
        this.state.t77 = this.state.t77 & ~this.state.t156;
        this.state.t77 ^= this.state.t130;
        this.state.t77 = this.state.t113 & ~this.state.t77;
        this.state.t16 ^= this.state.t99;
        this.state.t130 = this.state.t99 & ~this.state.t155;
        this.state.t130 ^= this.state.t157;
        this.state.t157 = this.state.t155 | this.state.t84;
        this.state.t157 ^= this.state.t160;
        this.state.t157 = this.state.t79 & ~this.state.t157;
        this.state.t157 ^= this.state.t84;
        this.state.t157 = this.state.t157 & ~this.state.t156;
        this.state.t163 = this.state.t163 & ~this.state.t84;
        this.state.t164 = this.state.t84 & this.state.t164;
        this.state.t164 ^= this.state.t165;
        this.state.t164 = this.state.t44 & this.state.t164;
        this.state.t164 ^= this.state.t166;
        this.state.t164 = this.state.t79 | this.state.t164;
        this.state.t164 ^= this.state.t158;
        // t49 changes here. The t49 masks near the top used the value set from t46 there; the
        // masks from here on use this new word.
        this.state.t49 ^= this.state.t164;
        this.state.t164 = this.state.t49 & ~this.state.t26;
        this.state.t164 ^= this.state.t57;
        this.state.t164 = this.state.t60 | this.state.t164;
        this.state.t158 = this.state.t49 & ~this.state.t18;
        this.state.t166 = this.state.t80 ^ this.state.t84;
        this.state.t165 = this.state.t166 & ~this.state.t155;
        this.state.t165 ^= this.state.t99;
        this.state.t12 ^= this.state.t165;
        this.state.t24 ^= this.state.t12;
        this.state.t147 ^= this.state.t166;
        this.state.t95 ^= this.state.t147;
        this.state.t43 ^= this.state.t95;
        this.state.t77 ^= this.state.t43;
        this.state.t167 ^= this.state.t77;
        // (t167 & t27) ^ t27 equals t27 & ~t167. On the next line, t61 still holds t27 | t138.
        this.state.t77 = this.state.t167 & this.state.t27;
        this.state.t77 ^= this.state.t27;
        this.state.t43 = this.state.t61 ^ this.state.t167;
        this.state.t95 = this.state.t167 & this.state.t27;
        this.state.t95 ^= this.state.t138;
        this.state.t147 = this.state.t167 & this.state.t52;
        // (t167 & ~t27) ^ t27 equals t167 | t27. t21 and t102 below both start from t167 & ~t27
        // before different XORs.
        this.state.t12 = this.state.t167 & ~this.state.t27;
        this.state.t12 ^= this.state.t27;
        this.state.t165 = this.state.t167 & this.state.t138;
        this.state.t165 ^= this.state.t52;
        this.state.t99 = this.state.t167 & this.state.t20;
        this.state.t99 ^= this.state.t81;
        this.state.t81 = this.state.t167 & this.state.t81;
        this.state.t81 ^= this.state.t97;
        this.state.t160 = this.state.t167 & ~this.state.t63;
        this.state.t160 ^= this.state.t52;
        this.state.t21 = this.state.t167 & ~this.state.t27;
        this.state.t21 ^= this.state.t138;
        this.state.t102 = this.state.t167 & ~this.state.t27;
        this.state.t102 ^= this.state.t20;
        // (t167 & t63) ^ t63 equals t63 & ~t167, with t63 = t27 ^ t138.
        this.state.t153 = this.state.t167 & this.state.t63;
        this.state.t153 ^= this.state.t63;
        this.state.t66 = this.state.t167 & ~this.state.t61;
        this.state.t66 ^= this.state.t97;
        this.state.t97 = this.state.t167 & this.state.t27;
        this.state.t97 ^= this.state.t20;
        // t20 is rebuilt from t166 only after the t99, t102 and t97 lines have used the t27 &
        // ~t138 value it held.
        this.state.t20 = this.state.t166 & ~this.state.t155;
        this.state.t20 ^= this.state.t152;
        this.state.t112 ^= this.state.t20;
        this.state.t112 = this.state.t112 & ~this.state.t156;
        this.state.t112 = this.state.t113 & ~this.state.t112;
        this.state.t20 = this.state.t79 | this.state.t166;
        this.state.t20 ^= this.state.t149;
        this.state.t20 = this.state.t20 & ~this.state.t156;
        this.state.t20 ^= this.state.t16;
        this.state.t20 = this.state.t113 & this.state.t20;
        this.state.t20 ^= this.state.t92;
        this.state.t168 ^= this.state.t20;
        this.state.t65 ^= this.state.t166;
        this.state.t65 = this.state.t79 | this.state.t65;
        this.state.t65 ^= this.state.t73;
        this.state.t157 ^= this.state.t65;
        this.state.t112 ^= this.state.t157;
        this.state.t146 ^= this.state.t112;
        this.state.t169 = this.state.t169 & ~this.state.t84;
        this.state.t170 = this.state.t84 & this.state.t170;
        this.state.t170 = this.state.t44 & this.state.t170;
        this.state.t171 = this.state.t84 & ~this.state.t171;
        this.state.t171 ^= this.state.t172;
        this.state.t171 = this.state.t44 & this.state.t171;
        this.state.t171 ^= this.state.t163;
        this.state.t171 = this.state.t79 | this.state.t171;
        this.state.t173 = this.state.t84 & this.state.t173;
        this.state.t173 ^= this.state.t174;
        this.state.t173 = this.state.t44 & this.state.t173;
        this.state.t173 ^= this.state.t169;
        this.state.t173 = this.state.t79 | this.state.t173;
        this.state.t173 ^= this.state.t151;
        this.state.t87 ^= this.state.t173;
        this.state.t173 = this.state.t79 | this.state.t84;
        this.state.t173 ^= this.state.t130;
        this.state.t173 = this.state.t156 | this.state.t173;
        this.state.t175 = this.state.t84 & ~this.state.t175;
        this.state.t175 ^= this.state.t176;
        this.state.t176 = this.state.t155 | this.state.t84;
        this.state.t176 = this.state.t79 | this.state.t176;
        this.state.t176 ^= this.state.t141;
        this.state.t173 ^= this.state.t176;
        this.state.t173 = this.state.t113 & ~this.state.t173;
        this.state.t173 ^= this.state.t24;
        this.state.t106 ^= this.state.t173;
        // Enumerates t106 with t39, masked by t136. t24 and t173 both become t136 | t39 | t106
        // before t173 is XORed with t106. t174 = t39 & ~(t39 & ~t106) equals t39 & t106.
        this.state.t173 = this.state.t39 | this.state.t106;
        this.state.t24 = this.state.t136 | this.state.t173;
        this.state.t173 = this.state.t136 | this.state.t173;
        this.state.t173 ^= this.state.t106;
        this.state.t176 = this.state.t106 ^ this.state.t39;
        this.state.t141 = this.state.t136 | this.state.t176;
        this.state.t130 = this.state.t176 & ~this.state.t136;
        this.state.t151 = this.state.t176 ^ this.state.t136;
        this.state.t169 = this.state.t39 & ~this.state.t106;
        this.state.t174 = this.state.t39 & ~this.state.t169;
        this.state.t174 = this.state.t136 | this.state.t174;
        this.state.t174 ^= this.state.t169;
        this.state.t22 ^= this.state.t169;
        this.state.t130 ^= this.state.t169;
        this.state.t163 = this.state.t106 & this.state.t39;
        this.state.t163 = this.state.t163 ^ this.state.t136;
        this.state.t172 = this.state.t106 & ~this.state.t39;
        // t39 | (t106 & ~t39) equals t39 | t106.
        this.state.t112 = this.state.t39 | this.state.t172;
        this.state.t141 ^= this.state.t112;
        this.state.t112 = this.state.t112 & ~this.state.t136;
        this.state.t112 = this.state.t106 ^ this.state.t112;
        this.state.t157 = this.state.t136 | this.state.t172;
        this.state.t157 = this.state.t176 ^ this.state.t157;
        this.state.t176 = this.state.t172 & ~this.state.t136;
        this.state.t15 = this.state.t172 ^ this.state.t15;
        this.state.t177 = this.state.t84 & ~this.state.t177;
        this.state.t177 ^= this.state.t129;
        this.state.t177 = this.state.t44 & ~this.state.t177;
        this.state.t177 ^= this.state.t175;
        this.state.t171 ^= this.state.t177;
        this.state.t29 ^= this.state.t171;
        // t29 was updated on the line above, after its incoming value fed t28 near the top. It now
        // joins t124 as the masks for the block that follows.
        this.state.t173 = this.state.t173 & ~this.state.t29;
        this.state.t173 ^= this.state.t151;
        this.state.t171 = this.state.t85 & this.state.t29;
        this.state.t171 ^= this.state.t1;
        this.state.t171 = this.state.t124 & ~this.state.t171;
        this.state.t112 = this.state.t29 | this.state.t112;
        this.state.t2 = this.state.t29 & ~this.state.t2;
        this.state.t2 ^= this.state.t141;
        this.state.t85 = this.state.t85 & this.state.t29;
        this.state.t85 ^= this.state.t24;
        this.state.t171 ^= this.state.t85;
        // (t169 & ~t29) ^ t169 equals t169 & t29: t169=1, t29=1 gives 0 ^ 1 = 1; t29=0 gives 1 ^ 1
        // = 0.
        this.state.t85 = this.state.t169 & ~this.state.t29;
        this.state.t85 ^= this.state.t169;
        this.state.t85 = this.state.t124 & ~this.state.t85;
        this.state.t85 ^= this.state.t2;
        this.state.t157 = this.state.t29 & ~this.state.t157;
        this.state.t157 ^= this.state.t151;
        this.state.t1 = this.state.t29 & ~this.state.t1;
        this.state.t1 ^= this.state.t130;
        this.state.t1 = this.state.t124 & ~this.state.t1;
        this.state.t1 ^= this.state.t112;
        this.state.t169 = this.state.t29 & ~this.state.t169;
        this.state.t169 ^= this.state.t106;
        this.state.t169 = this.state.t124 & ~this.state.t169;
        this.state.t169 ^= this.state.t173;
        this.state.t174 ^= this.state.t29;
        this.state.t173 = this.state.t29 & ~this.state.t163;
        this.state.t173 = this.state.t106 ^ this.state.t173;
        this.state.t173 = this.state.t173 & this.state.t124;
        this.state.t173 ^= this.state.t174;
        this.state.t163 = this.state.t29 | this.state.t163;
        this.state.t163 = this.state.t151 ^ this.state.t163;
        this.state.t163 = this.state.t124 & ~this.state.t163;
        this.state.t151 = this.state.t39 | this.state.t29;
        this.state.t15 = this.state.t15 & this.state.t29;
        this.state.t15 ^= this.state.t22;
        this.state.t15 = this.state.t124 & ~this.state.t15;
        this.state.t15 ^= this.state.t157;
        // t157 here and t176 three lines down both get t29 & ~t39. t176 is reset only after its
        // older value was masked, XORed with t39 and folded into t163.
        this.state.t157 = this.state.t29 & ~this.state.t39;
        this.state.t176 = this.state.t176 & this.state.t29;
        this.state.t176 ^= this.state.t39;
        this.state.t163 ^= this.state.t176;
        this.state.t176 = this.state.t29 & ~this.state.t39;
        this.state.t178 = this.state.t84 & this.state.t178;
        this.state.t178 ^= this.state.t179;
        this.state.t170 = this.state.t178 ^ this.state.t170;
        this.state.t170 = this.state.t170 & ~this.state.t79;
        this.state.t161 = this.state.t84 & ~this.state.t161;
        this.state.t161 ^= this.state.t180;
        this.state.t162 ^= this.state.t161;
        this.state.t170 ^= this.state.t162;
        this.state.t170 ^= this.state.t143;
        // First assignment of t144 in the method. Every earlier read, including the t4 ^= t144
        // step, saw its incoming value.
        this.state.t144 = this.state.t143 & ~this.state.t144;
        this.state.t144 ^= this.state.t142;
        this.state.t140 ^= this.state.t144;
        this.state.t139 ^= this.state.t140;
        this.state.t14 ^= this.state.t139;
        this.state.t181 ^= this.state.t14;
        // Enumerates t181 with t122, t80 and t7, masked by t42 and t113. t14 is reworked in place
        // a few lines down. It is finally XORed with t100, which still holds t122 ^ t80, just
        // before t100 is reassigned.
        this.state.t14 = this.state.t122 & ~this.state.t181;
        this.state.t139 = this.state.t80 & this.state.t14;
        this.state.t140 = this.state.t181 & this.state.t122;
        this.state.t142 = this.state.t80 & this.state.t140;
        this.state.t142 ^= this.state.t14;
        this.state.t142 = this.state.t7 | this.state.t142;
        this.state.t14 = this.state.t122 | this.state.t181;
        this.state.t14 = this.state.t80 & ~this.state.t14;
        this.state.t14 = this.state.t14 & this.state.t7;
        this.state.t14 ^= this.state.t100;
        this.state.t100 = this.state.t181 & ~this.state.t122;
        // (t80 & t100) ^ t100 equals t100 & ~t80, with t100 = t181 & ~t122.
        this.state.t143 = this.state.t80 & this.state.t100;
        this.state.t143 ^= this.state.t100;
        this.state.t143 = this.state.t143 & this.state.t7;
        this.state.t139 ^= this.state.t100;
        this.state.t162 = this.state.t7 | this.state.t139;
        this.state.t139 = this.state.t139 & this.state.t7;
        // t122 | (t181 & ~t122) equals t122 | t181.
        this.state.t100 = this.state.t122 | this.state.t100;
        this.state.t161 = this.state.t80 & this.state.t100;
        this.state.t161 ^= this.state.t140;
        this.state.t139 ^= this.state.t161;
        this.state.t100 ^= this.state.t80;
        this.state.t100 = this.state.t7 & this.state.t100;
        this.state.t100 ^= this.state.t75;
        this.state.t100 = this.state.t42 & ~this.state.t100;
        this.state.t75 = this.state.t181 & ~this.state.t7;
        this.state.t75 ^= this.state.t120;
        this.state.t75 = this.state.t42 & ~this.state.t75;
        this.state.t75 ^= this.state.t139;
        this.state.t75 = this.state.t75 & ~this.state.t113;
        this.state.t139 = this.state.t181 ^ this.state.t122;
        this.state.t59 ^= this.state.t139;
        this.state.t59 = this.state.t42 & this.state.t59;
        this.state.t59 ^= this.state.t14;
        this.state.t14 = this.state.t80 & ~this.state.t139;
        this.state.t14 = this.state.t122 ^ this.state.t14;
        // t120 and t14 both get t7 | t14; t14 is then XORed with t161, while t120 waits for the
        // XOR with t62 below.
        this.state.t120 = this.state.t7 | this.state.t14;
        this.state.t14 = this.state.t7 | this.state.t14;
        this.state.t161 = this.state.t80 & ~this.state.t139;
        this.state.t161 = this.state.t181 ^ this.state.t161;
        this.state.t14 ^= this.state.t161;
        this.state.t14 = this.state.t42 & ~this.state.t14;
        this.state.t14 ^= this.state.t162;
        this.state.t14 = this.state.t14 & ~this.state.t113;
        this.state.t162 = this.state.t80 & ~this.state.t139;
        this.state.t162 = this.state.t7 | this.state.t162;
        this.state.t140 = this.state.t80 & ~this.state.t181;
        this.state.t140 ^= this.state.t139;
        this.state.t140 ^= this.state.t7;
        this.state.t62 ^= this.state.t181;
        this.state.t142 ^= this.state.t62;
        this.state.t83 ^= this.state.t142;
        this.state.t14 ^= this.state.t83;
        // t104 changes here, so the t95 & ~t104 step on the next line uses the new word. Every t87
        // & t104 mask above used the incoming one.
        this.state.t104 ^= this.state.t14;
        this.state.t95 = this.state.t95 & ~this.state.t104;
        this.state.t14 = this.state.t42 & this.state.t62;
        this.state.t14 ^= this.state.t140;
        this.state.t75 ^= this.state.t14;
        this.state.t33 ^= this.state.t75;
        // Enumerates t33 with t29, masked by t39. t180 = t29 | (t33 & ~t29) equals t29 | t33, and
        // t130 = t29 & ~(t29 & ~t33) equals t29 & t33.
        this.state.t75 = this.state.t33 ^ this.state.t29;
        this.state.t14 = this.state.t39 | this.state.t33;
        this.state.t14 ^= this.state.t75;
        this.state.t140 = this.state.t33 & ~this.state.t29;
        this.state.t83 = this.state.t140 & ~this.state.t39;
        this.state.t142 = this.state.t140 & ~this.state.t39;
        this.state.t180 = this.state.t29 | this.state.t140;
        this.state.t178 = this.state.t180 & ~this.state.t39;
        this.state.t179 = this.state.t180 & ~this.state.t39;
        this.state.t179 ^= this.state.t29;
        this.state.t176 ^= this.state.t140;
        this.state.t22 = this.state.t140 & ~this.state.t39;
        this.state.t22 ^= this.state.t29;
        this.state.t174 = this.state.t33 | this.state.t29;
        this.state.t151 ^= this.state.t174;
        this.state.t174 = this.state.t33 & ~this.state.t39;
        this.state.t112 = this.state.t29 & ~this.state.t33;
        this.state.t142 ^= this.state.t112;
        this.state.t130 = this.state.t29 & ~this.state.t112;
        this.state.t178 ^= this.state.t130;
        this.state.t2 = this.state.t39 | this.state.t130;
        this.state.t2 ^= this.state.t112;
        this.state.t24 = this.state.t112 & ~this.state.t39;
        this.state.t24 ^= this.state.t180;
        this.state.t180 = this.state.t112 ^ this.state.t39;
        // (t33 & ~t39) ^ t33 equals t33 & t39.
        this.state.t141 = this.state.t33 & ~this.state.t39;
        this.state.t141 ^= this.state.t33;
        this.state.t177 = this.state.t33 & this.state.t29;
        this.state.t177 = this.state.t177 & ~this.state.t39;
        this.state.t177 ^= this.state.t130;
        this.state.t120 ^= this.state.t62;
        this.state.t120 = this.state.t42 & this.state.t120;
        this.state.t162 ^= this.state.t62;
        this.state.t120 ^= this.state.t162;
        this.state.t120 = this.state.t120 | this.state.t113;
        this.state.t120 ^= this.state.t59;
        // t182 takes the combined t120 result. t120 is then rebuilt from t80 & t181 for the steps
        // that end in t54.
        this.state.t182 ^= this.state.t120;
        this.state.t120 = this.state.t80 & this.state.t181;
        this.state.t120 ^= this.state.t139;
        this.state.t139 = this.state.t7 & this.state.t120;
        this.state.t139 ^= this.state.t62;
        this.state.t100 ^= this.state.t139;
        this.state.t120 = this.state.t7 & ~this.state.t120;
        this.state.t120 ^= this.state.t161;
        this.state.t120 = this.state.t42 & this.state.t120;
        this.state.t120 ^= this.state.t143;
        this.state.t120 = this.state.t113 | this.state.t120;
        this.state.t120 ^= this.state.t100;
        this.state.t54 ^= this.state.t120;
        // t54 was updated on the line above. (t54 & t137) ^ t137 equals t137 & ~t54. A few lines
        // down, t143 and t100 both get the same word, t49 & ~t100.
        this.state.t120 = this.state.t54 & this.state.t137;
        this.state.t120 ^= this.state.t137;
        this.state.t120 = this.state.t49 & ~this.state.t120;
        this.state.t100 = this.state.t54 & this.state.t18;
        this.state.t100 ^= this.state.t137;
        this.state.t143 = this.state.t49 & ~this.state.t100;
        this.state.t100 = this.state.t49 & ~this.state.t100;
        this.state.t161 = this.state.t137 ^ this.state.t54;
        this.state.t161 = this.state.t49 & ~this.state.t161;
        // (t54 & t115) ^ t115 equals t115 & ~t54. The t130 pair below works the same way and gives
        // t19 & ~t54.
        this.state.t139 = this.state.t54 & this.state.t115;
        this.state.t139 ^= this.state.t115;
        this.state.t62 = this.state.t49 & ~this.state.t54;
        this.state.t59 = this.state.t54 & this.state.t137;
        this.state.t59 ^= this.state.t26;
        this.state.t59 = this.state.t49 & ~this.state.t59;
        this.state.t162 = this.state.t54 & ~this.state.t18;
        this.state.t162 ^= this.state.t19;
        this.state.t62 ^= this.state.t162;
        this.state.t120 ^= this.state.t162;
        this.state.t120 = this.state.t120 & ~this.state.t60;
        this.state.t162 = this.state.t54 & ~this.state.t137;
        this.state.t162 ^= this.state.t19;
        this.state.t162 = this.state.t49 & this.state.t162;
        this.state.t130 = this.state.t54 & this.state.t19;
        this.state.t130 ^= this.state.t19;
        this.state.t175 = this.state.t54 & ~this.state.t19;
        this.state.t175 ^= this.state.t57;
        this.state.t161 ^= this.state.t175;
        this.state.t161 = this.state.t161 & ~this.state.t60;
        // t103 still holds t137 | t57 from the t57/t137 enumeration.
        this.state.t103 = this.state.t54 & ~this.state.t103;
        this.state.t103 = this.state.t103 & ~this.state.t49;
        this.state.t103 = this.state.t60 | this.state.t103;
        this.state.t103 ^= this.state.t62;
        this.state.t62 = this.state.t54 & this.state.t57;
        this.state.t62 ^= this.state.t26;
        this.state.t62 = this.state.t49 & ~this.state.t62;
        this.state.t175 = this.state.t54 & this.state.t137;
        this.state.t175 = this.state.t49 & ~this.state.t175;
        this.state.t175 ^= this.state.t139;
        this.state.t175 = this.state.t175 & ~this.state.t60;
        this.state.t172 = this.state.t54 & ~this.state.t19;
        this.state.t172 ^= this.state.t137;
        // t158 holds t49 & ~t18, and t164 holds its value from the t60 | t164 step. t172 must be
        // folded into t158 before t158 goes into t164, which is why these last two lines stay in
        // this order.
        this.state.t158 ^= this.state.t172;
        this.state.t164 ^= this.state.t158;
    }
}
