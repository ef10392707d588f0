// Stand-in for Minecraft's ItemStack: an item, a count, and components (the item's defaults overlaid by the stack's own).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    private static final Object REMOVED = new Object();
    public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());

    /** Saved form: {"id", "count", "components": {type id: value, "!type id": {} for a removed default}}. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) { return stack.encode(ops); }
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) { return ops.getMap(input).flatMap(m -> decode(ops, m)); }
    };

    /** Network form: count (0 = empty), item id, then the stack's own components through their network codecs. */
    public static final StreamCodec<ByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(ItemStack::write, ItemStack::read);

    @Nullable private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }
    /**
     * Any damageable item counts as unstackable here, where Minecraft rules out only one that is
     * actually damaged.
     */
    public boolean isStackable() { return getMaxStackSize() > 1 && !isDamageableItem(); }

    /** Shrinks by the amount unless the entity is a creative player. */
    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player p && p.isCreative())) shrink(amount);
    }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.setCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(patch)); }

    public boolean is(Item item) { return getItem() == item; }
    public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
    public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.isIn(tag, getItem()); }

    // Components: the stack's own value, else the item's default; a removed default reads as absent.
    @SuppressWarnings("unchecked")
    @Nullable public <T> T get(DataComponentType<T> type) {
        Object v = patch.containsKey(type) ? patch.get(type) : getItem().components.get(type);
        return v == REMOVED ? null : (T) v;
    }
    @Nullable public <T> T get(Supplier<? extends DataComponentType<T>> type) { return get(type.get()); }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public boolean has(Supplier<? extends DataComponentType<?>> type) { return has(type.get()); }

    /** Stores the value (null removes it) and returns the previous one; a value equal to the default clears the stack's own. */
    @Nullable public <T> T set(DataComponentType<T> type, @Nullable T value) {
        if (item == null) return null;
        @SuppressWarnings("unchecked") T old = (T) get(type);
        Object def = getItem().components.get(type);
        if (Objects.equals(value, def)) patch.remove(type);
        else patch.put(type, value == null ? REMOVED : value);
        return old;
    }
    @Nullable public <T> T remove(DataComponentType<T> type) { return set(type, null); }

    // Damage
    public int getMaxDamage() { return getItem().getMaxDamage(); }
    /**
     * Depends only on the item's max damage here, while Minecraft reads the stack's max damage and
     * damage components and also rules out an unbreakable stack.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, Math.max(0, getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }

    /** Adds damage unless the user is a creative player; at max damage the item breaks and onBreak runs (it takes the item away). */
    public void hurtAndBreak(int amount, ServerLevel level, @Nullable LivingEntity user, Consumer<Item> onBreak) {
        if (!isDamageableItem() || (user instanceof Player p && p.isCreative())) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        // Minecraft shrinks the stack by one before calling onBreak; here removal is left to
        // onBreak, and a stack that survives it has its damage reset to 0. Enchantments also do
        // not lower the damage in this stub.
        if (damage >= getMaxDamage()) {
            onBreak.accept(getItem());
            if (!isEmpty()) setDamageValue(0);
        }
    }

    public void hurtAndBreak(int amount, LivingEntity user, EquipmentSlot slot) {
        // The slot argument is ignored: breaking just shrinks the stack by one, where Minecraft
        // also tells the entity that its item in that slot broke.
        if (user.level() instanceof ServerLevel level) hurtAndBreak(amount, level, user, item -> shrink(1));
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    /**
     * Custom and item name components are not read here, unlike Minecraft, which shows them before
     * the item's own name.
     */
    public Component getHoverName() { return getItem().getName(this); }

    /** The hover name, then the item's own lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch));
    }
    public static boolean matches(ItemStack a, ItemStack b) {
        return a.isEmpty() && b.isEmpty() || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    // Saving
    public Tag save(HolderLookup.Provider registries) {
        // The registries argument is ignored here, where Minecraft encodes through registry-aware
        // ops built from it.
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return encode(NbtOps.INSTANCE).getOrThrow();
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : CODEC.parse(NbtOps.INSTANCE, tag).result().orElse(EMPTY);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> DataResult<T> encode(DynamicOps<T> ops) {
        Map<String, T> map = new LinkedHashMap<>(), comps = new LinkedHashMap<>();
        map.put("id", ops.createString(BuiltInRegistries.ITEM.getKey(getItem()).toString()));
        map.put("count", ops.createNumeric(getCount()));
        for (Map.Entry<DataComponentType<?>, Object> e : patch.entrySet()) {
            String id = String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()));
            Codec codec = e.getKey().codec();
            if (e.getValue() == REMOVED) comps.put("!" + id, ops.createMap(new LinkedHashMap<>()));
            else if (codec != null) {
                DataResult<T> r = codec.encodeStart(ops, e.getValue());
                if (!r.isSuccess()) return r;
                comps.put(id, r.getOrThrow());
            }
        }
        if (!comps.isEmpty()) map.put("components", ops.createMap(comps));
        return DataResult.success(ops.createMap(map));
    }

    private static <T> DataResult<ItemStack> decode(DynamicOps<T> ops, Map<String, T> map) {
        if (!map.containsKey("id")) return DataResult.error(() -> "No item id");
        DataResult<String> id = ops.getStringValue(map.get("id"));
        if (!id.isSuccess()) return id.map(s -> null);
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getOrThrow()));
        if (item == Items.AIR) return DataResult.error(() -> "Unknown item " + id.getOrThrow());
        // No range check here, so a count such as 0 or 150 is kept, while Minecraft's codec falls
        // back to 1 outside 1 to 99.
        int count = map.containsKey("count") ? ops.getNumberValue(map.get("count")).map(Number::intValue).result().orElse(1) : 1;
        ItemStack stack = new ItemStack(item, count);
        if (!map.containsKey("components")) return DataResult.success(stack);
        DataResult<Map<String, T>> comps = ops.getMap(map.get("components"));
        if (!comps.isSuccess()) return comps.map(m -> null);
        for (Map.Entry<String, T> e : comps.getOrThrow().entrySet()) {
            boolean removed = e.getKey().startsWith("!");
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey().substring(removed ? 1 : 0)));
            if (type == null) return DataResult.error(() -> "Unknown component " + e.getKey());
            if (removed) stack.patch.put(type, REMOVED);
            else if (type.codec() != null) {
                DataResult<?> v = type.codec().parse(ops, e.getValue());
                if (!v.isSuccess()) return v.map(x -> null);
                stack.patch.put(type, v.getOrThrow());
            }
        }
        return DataResult.success(stack);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void write(ByteBuf buf, ItemStack stack) {
        // Count is a four-byte int and ids go as strings in this stub, whereas Minecraft writes
        // VarInts and numeric registry ids, so these bytes do not match the game's.
        buf.writeInt(stack.getCount());
        if (stack.isEmpty()) return;
        ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        List<Map.Entry<DataComponentType<?>, Object>> sent = stack.patch.entrySet().stream()
                .filter(e -> e.getValue() == REMOVED || e.getKey().streamCodec() != null).toList();
        buf.writeInt(sent.size());
        for (Map.Entry<DataComponentType<?>, Object> e : sent) {
            ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString());
            buf.writeBoolean(e.getValue() == REMOVED);
            if (e.getValue() != REMOVED) ((StreamCodec) e.getKey().streamCodec()).encode(buf, e.getValue());
        }
    }

    private static ItemStack read(ByteBuf buf) {
        int count = buf.readInt();
        if (count <= 0) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buf))), count);
        for (int n = buf.readInt(); n > 0; n--) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buf)));
            stack.patch.put(type, buf.readBoolean() ? REMOVED : type.streamCodec().decode(buf));
        }
        return stack;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
