/*
 * Checks shop signs from creation to purchase: picking money or XP in the payment menu, refusing
 * bad or unpermitted signs, charging levels or money while enchanting the held item, and the
 * switch that asks for a per-enchantment purchase node.
 */
package me.sellelio.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShopSignTest extends ServerTest {

    @Test
    void creatingAShopChoosesItsPaymentOrRefusesIt() throws Exception {
        // Slots 11 and 15 of the payment menu pick money and XP; signs a, b and c lack, in turn, a
        // known enchantment, a numeric level and a price.
        String output = run("perm Steve enchantshop.create", "sign Steve money [ENCHANT]|damage_all|3|50", "show Steve", "click Steve 11", "show money",
                "sign Steve xp [Enchant]|mending|1|5", "click Steve 15", "show xp",
                "sign Steve a [Enchant]|nothing|1|5", "sign Steve b [Enchant]|mending|one|5", "sign Steve c [Enchant]|mending|1|", "show c",
                "sign Alex d [Enchant]|mending|1|5", "show d");
        assertTrue(output.contains("inventory: Select a payment method"));
        assertTrue(output.contains("[Steve] This shop now takes Money.\nline 0: \u00A78[\u00A73Enchant\u00A78]\nline 1: damage_all\nline 2: 3\nline 3: $50"));
        assertTrue(output.contains("[Steve] This shop now takes XP.\nline 0: \u00A78[\u00A73Enchant\u00A78]\nline 1: mending\nline 2: 1\nline 3: 5 Levels"));
        assertEquals(3, output.split("\\[Steve] A shop sign needs an enchantment, a level and a price.").length - 1);
        // A refused sign keeps its lines as typed, with the title uncolored.
        assertTrue(output.contains("line 0: [Enchant]\nline 1: mending\nline 2: 1\nline 3: \n"));
        // Alex lacks enchantshop.create, so his sign is refused and keeps its uncolored title.
        assertTrue(output.contains("[Alex] You do not have permission to create an enchantment shop.\nline 0: [Enchant]\n"));
    }

    @Test
    void buyingWithXpTakesTheLevelsAndEnchantsTheItemInHand() throws Exception {
        String output = run("perm Steve enchantshop.create", "sign Steve s [Enchant]|damage_all|3|5", "click Steve 15", "join Alex", "level Alex 7", "hold Alex DIAMOND_SWORD",
                "op Alex", "Alex /enchantshop debug", "use Alex s", "show Alex", "use Alex s", "show Alex");
        // Level 7 minus the price 5 leaves 2, so the second use is refused because 2 is below 5.
        assertTrue(output.contains("[Alex] You bought Damage All for 5 xp.\n[Alex]  \n[Alex] [DEBUG] Alex made a purchase "
                + "[hover: Enchant: DAMAGE_ALL\nCost: 5\nItem: DIAMOND_SWORD]\nlevel: 2, balance: 0.0, hand: DIAMOND_SWORD +DAMAGE_ALL 3\n"
                + "[Alex] You need 5 XP to buy Damage All.\nlevel: 2,"));
        // The refusal appears once, although the console fires the event for every EquipmentSlot
        // value.
        assertEquals(1, output.split("You need").length - 1);
    }

    @Test
    void buyingWithMoneyWithdrawsThePriceOrRefusesWhoCannotPay() throws Exception {
        String output = run("perm Steve enchantshop.create", "sign Steve s [Enchant]|mending|1|50", "click Steve 11", "money Alex 60", "hold Alex DIAMOND_PICKAXE",
                "use Alex s", "show Alex", "hold Bob DIAMOND_PICKAXE", "money Bob 49", "use Bob s", "show Bob");
        // 60 minus 50 leaves 10.0.
        assertTrue(output.contains("[Alex] You bought Mending for 50 money.\nlevel: 0, balance: 10.0, hand: DIAMOND_PICKAXE +MENDING 1\n"));
        // Bob's 49 is below 50, so nothing is withdrawn and the pickaxe stays plain.
        assertTrue(output.contains("[Bob] You need 50 money to buy Mending.\nlevel: 0, balance: 49.0, hand: DIAMOND_PICKAXE\n"));
    }

    @Test
    void purchasePermissionSwitchAsksForTheEnchantmentsNode() throws Exception {
        // A first run writes config.yml so the switch can be turned on for the second.
        run("stop");
        edit("config.yml", "purchase-permission: false", "purchase-permission: true");
        String output = run("perm Steve enchantshop.create", "sign Steve s [Enchant]|damage_all|3|5", "click Steve 15", "level Alex 20",
                "use Alex s", "perm Alex enchantshop.purchase.damage_all", "use Alex s", "show Alex");
        assertTrue(output.contains("[Alex] You do not have permission to buy this enchantment.\n[Alex] You bought Damage All for 5 xp."));
        // 20 levels minus 5 leave 15, charged only on the permitted use.
        assertTrue(output.contains("level: 15,"));
    }
}
