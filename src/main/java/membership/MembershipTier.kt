/*
 * Membership levels. The lowercase constant names are the exact strings that name() and valueOf()
 * use.
 */
package membership

enum class MembershipTier {
    silver_membership,
    gold_membership,
    diamond_membership,
    normal,
    ;
}
