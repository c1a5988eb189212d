/**
 * Registers the game's texture sets and 3D models with ResourceRegistry, pairing each numeric id
 * with a resource path under one common root folder. loadAssets only makes registration calls, in
 * a fixed sequence: textures, sky models, per-level track modules, player parts, enemies, bunkers,
 * bosses, projectiles, power-ups, explosions and bases. Each group uses one of three
 * ResourceRegistry methods, and the trailing integer arguments are passed through unchanged, so
 * their meaning is decided in ResourceRegistry. A lookup by id elsewhere has to use exactly the
 * number registered here, so changing an id here means changing it wherever it is requested.
 */
public final class AssetRegistry {

    /**
     * Регистрирует все ресурсы игры в менеджере.
     */
    public static void loadAssets() 
	{
        // Prefix for every path below; each registered path is this root plus a folder or file
        // name given without an extension.
        String base = "/contentTankRaid/jsr/";

        // --- ТЕКСТУРЫ ---
        ResourceRegistry.registerTextures(0, base + "tex/architecture");
        // Texture ids are registered in the order 0, 2, 3, 1, so the call order here does not
        // follow the numeric order of the ids.
        ResourceRegistry.registerTextures(2, base + "tex/vehicles");
        ResourceRegistry.registerTextures(3, base + "tex/powerups");
        ResourceRegistry.registerTextures(1, base + "tex/skymap");

        // --- МОДЕЛИ НЕБА  ---
        ResourceRegistry.registerModelSimple(900, base + "3d/sky_beach", 1);
        // Sky models 900 to 902 match the three levels below (beach, river, desert), and all pass
        // 1 as the third argument.
        ResourceRegistry.registerModelSimple(901, base + "3d/sky_river", 1);
        ResourceRegistry.registerModelSimple(902, base + "3d/sky_desert", 1);

        // --- МОДЕЛИ ЛОКАЦИЙ  ---

        // Уровень 1 (BEACH)
        ResourceRegistry.registerModelParams(1001, base + "3d/modules/b_straight_01", 4096, 0);
        // Track module ids carry the level in the thousands digit: 1 for beach, 2 for river, 3 for
        // desert. Straight, curve and end-boss pieces then take separate hundreds blocks, with
        // left and right curves two apart.
        ResourceRegistry.registerModelParams(1101, base + "3d/modules/b_curve_left", 4096, 0);
        ResourceRegistry.registerModelParams(1103, base + "3d/modules/b_curve_right", 4096, 0);
        ResourceRegistry.registerModelParams(1901, base + "3d/modules/b_endboss_01", 4096, 0);
        ResourceRegistry.registerModelParams(1903, base + "3d/modules/b_endboss_02", 4096, 0);

        // Уровень 2 (RIVER)
        ResourceRegistry.registerModelParams(2001, base + "3d/modules/r_straight_01", 4096, 0);
        ResourceRegistry.registerModelParams(2101, base + "3d/modules/r_curve_left", 4096, 0);
        ResourceRegistry.registerModelParams(2103, base + "3d/modules/r_curve_right", 4096, 0);
        ResourceRegistry.registerModelParams(2201, base + "3d/modules/r_endboss_01", 4096, 0);
        ResourceRegistry.registerModelParams(2203, base + "3d/modules/r_endboss_02", 4096, 0);

        // Уровень 3 (DESERT)
        ResourceRegistry.registerModelParams(3001, base + "3d/modules/d_straight_01", 4096, 0);
        ResourceRegistry.registerModelParams(3101, base + "3d/modules/d_curve_left", 4096, 0);
        ResourceRegistry.registerModelParams(3103, base + "3d/modules/d_curve_right", 4096, 0);
        ResourceRegistry.registerModelParams(3201, base + "3d/modules/d_endboss_01", 4096, 0);
        ResourceRegistry.registerModelParams(3203, base + "3d/modules/d_endboss_02", 4096, 0);
        // Desert registers a third end-boss module, 3205, which the beach and river levels do not
        // have.
        ResourceRegistry.registerModelParams(3205, base + "3d/modules/d_endboss_03", 4096, 0);

        // --- МОДЕЛИ ИГРОКА ---

        // 1. Корпус танка
        ResourceRegistry.registerModel(7000, base + "3d/unit_p", 4096, 2, 1);

        // 2. Башня
        ResourceRegistry.registerModel(7001, base + "3d/unit_p_turret", 4096, 2, 1);
        // 7007 is registered next to the other turret part instead of at the end of the player
        // block, so player ids 7000 to 7007 are not in call order.
        ResourceRegistry.registerModel(7007, base + "3d/unit_p_turret_cover", 4096, 2, 1);

        // 3. Орудия
        ResourceRegistry.registerModel(7002, base + "3d/unit_p_gun01", 4096, 2, 1);
        ResourceRegistry.registerModel(7003, base + "3d/unit_p_gun02", 4096, 2, 1);
        // Ракетница
        ResourceRegistry.registerModel(7004, base + "3d/unit_p_rocket", 4096, 2, 1);

        // 4. Экипаж
        ResourceRegistry.registerModel(7005, base + "3d/unit_p_head", 4096, 2, 1);

        // 5. Прочее
        ResourceRegistry.registerModel(7006, base + "3d/unit_p_shadow", 4096, 2, 0);

        // --- МОДЕЛИ ВРАГОВ ---

        // Танки
        ResourceRegistry.registerModel(5101, base + "3d/unit_tank_01", 4096, 2, 1);
        // Enemy parts take ids next to their hull, for example 5101 hull then 5102 gun, and 5601
        // to 5603 for the boat and its two parts.
        ResourceRegistry.registerModel(5102, base + "3d/unit_tank_01_gun", 4096, 2, 1);

        // Ракетное орудие
        ResourceRegistry.registerModel(5402, base + "3d/unit_rocket_01_gun", 4096, 2, 1);

        // Грузовик
        ResourceRegistry.registerModel(5002, base + "3d/unit_truck_01", 4096, 2, 1);
        ResourceRegistry.registerModel(5003, base + "3d/unit_truck_01_gun", 4096, 2, 1);

        // Вертолет
        ResourceRegistry.registerModel(5006, base + "3d/unit_heli_01", 4096, 2, 1);

        // Лодка
        ResourceRegistry.registerModel(5601, base + "3d/unit_boat_01", 4096, 2, 1);
        ResourceRegistry.registerModel(5602, base + "3d/unit_boat_01_w", 4096, 2, 1);
        ResourceRegistry.registerModel(5603, base + "3d/unit_boat_01_gun", 4096, 2, 1);

        // Подбитый танк
        ResourceRegistry.registerModel(5600, base + "3d/unit_tank_wrecked", 4096, 2, 1);

        // --- БУНКЕРЫ ---
        ResourceRegistry.registerModel(6002, base + "3d/unit_bunker_02", 4096, 0, 1);
        // Bunkers pass 0 as the fourth argument where most models pass 2. Boss 3 (6701, 6702) and
        // base 9905 do the same, and the last argument is 1 for every registerModel call except
        // the player shadow 7006.
        ResourceRegistry.registerModel(6003, base + "3d/unit_bunker_02_gun", 4096, 0, 1);
        ResourceRegistry.registerModel(6004, base + "3d/unit_bunker_02_w", 4096, 0, 1);

        // --- БОССЫ ---

        // БОСС 1
        ResourceRegistry.registerModel(6501, base + "3d/unit_endboss_01", 4096, 2, 1);
        ResourceRegistry.registerModel(6502, base + "3d/unit_endboss_01_w", 4096, 2, 1);
        ResourceRegistry.registerModel(6503, base + "3d/unit_endboss_01_rocket", 4096, 2, 1);

        // БОСС 2
        ResourceRegistry.registerModel(6601, base + "3d/unit_endboss_02", 4096, 2, 1);
        ResourceRegistry.registerModel(6602, base + "3d/unit_endboss_02_w", 4096, 2, 1);
        ResourceRegistry.registerModel(6604, base + "3d/unit_endboss_02_gun", 4096, 2, 1);
        ResourceRegistry.registerModel(6603, base + "3d/unit_endboss_02_rocket", 4096, 2, 1);
        // двигатель босса
        ResourceRegistry.registerModel(6605, base + "3d/unit_endboss_02_turbine", 4096, 2, 1);
        ResourceRegistry.registerModel(6606, base + "3d/unit_endboss_02_turbine_w", 4096, 2, 1);
        
        // БОСС 3
        ResourceRegistry.registerModel(6701, base + "3d/unit_endboss_03", 4096, 0, 1);
        ResourceRegistry.registerModel(6702, base + "3d/unit_endboss_03_w", 4096, 0, 1);

        // --- СНАРЯДЫ И ЭФФЕКТЫ ---
        ResourceRegistry.registerModel(9900, base + "3d/weapon_enemy", 4096, 2, 1);
        ResourceRegistry.registerModel(9902,   base + "3d/weapon_player_03", 4096, 2, 1);
        // 99021 has five digits, unlike the four-digit ids around it. Any lookup for this model
        // must use that exact value.
        ResourceRegistry.registerModel(99021,   base + "3d/weapon_enemy_03", 4096, 2, 1);
        ResourceRegistry.registerModel(9901, base + "3d/weapon_player", 4096, 2, 1);

        // Бонусы (PowerUps)
        ResourceRegistry.registerModel(9000, base + "3d/powerup", 4096, 2, 1);
        ResourceRegistry.registerModel(9001, base + "3d/powerup_w", 4096, 2, 1);

        ResourceRegistry.registerModel(9002, base + "3d/powerup02", 4096, 2, 1);
        ResourceRegistry.registerModel(9003, base + "3d/powerup02_w", 4096, 2, 1);

        ResourceRegistry.registerModel(9004, base + "3d/powerup_health", 4096, 2, 1);
        ResourceRegistry.registerModel(9005, base + "3d/powerup_health_w", 4096, 2, 1);

        // Эффекты взрывов
        ResourceRegistry.registerModel(9909, base + "3d/explo_01", 4096, 2, 1);
        ResourceRegistry.registerModel(9910, base + "3d/explo_02", 4096, 2, 1);
        ResourceRegistry.registerModel(9911, base + "3d/explo_03", 4096, 2, 1);
        ResourceRegistry.registerModel(9912, base + "3d/explo_gameover", 4096, 2, 1);
        ResourceRegistry.registerModel(9913, base + "3d/sterne", 4096, 2, 1);

        // Базы
        ResourceRegistry.registerModel(9905, base + "3d/unit_base", 4096, 0, 1);
        // The second base passes 2 as the fourth argument, while the first base, 9905, passes 0.
        ResourceRegistry.registerModel(9906,   base + "3d/unit_base2", 4096, 2, 1);

    }
}
